/*
 * Builds the "more" popup for a title bar. It inflates the layout, wires both rows to one click
 * listener, shows an unread badge, and hides a backdrop view when the popup is dismissed. The
 * window is returned without being shown.
 */
package com.melnorio.common.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnorio.common.R;

/**
 * 标题栏“更多”弹窗
 */
public class PopupUtils {

    /**
     * 在线客服（带未读消息数）和客服电话两行的弹窗。行的点击交给 listener；
     * 弹窗关闭时隐藏背后的遮罩 popupGround
     */
    public static PopupWindow popupWindowTwo(Activity activity, final View popupGround,
                                             View.OnClickListener listener, int unReadMsgCount) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popup_more, null);
        // Both rows share one listener, which can tell them apart by view id.
        view.findViewById(R.id.ll_popup_online).setOnClickListener(listener);
        view.findViewById(R.id.ll_popup_call).setOnClickListener(listener);
        TextView tvUnread = (TextView) view.findViewById(R.id.tv_popup_unread);
        // A count of 0 or less leaves the badge as the layout defines it. A count of 150 shows
        // 99+, and 7 shows 7.
        if (unReadMsgCount > 0) {
            tvUnread.setText(unReadMsgCount > 99 ? "99+" : String.valueOf(unReadMsgCount));
            tvUnread.setVisibility(View.VISIBLE);
        }
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside-touchable lets a touch outside the window
        // dismiss it. Passing focusable=true to the constructor also lets the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupGround != null) {
                    popupGround.setVisibility(View.GONE);
                }
            }
        });
        return popupWindow;
    }
}
