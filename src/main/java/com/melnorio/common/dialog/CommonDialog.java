/*
 * Builds a spinner followed by a "loading" text in a padded horizontal row, wraps it in an
 * AlertDialog that cannot be cancelled, and shows it at once. The caller keeps the returned dialog
 * and must dismiss it.
 */
package com.melnorio.common.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 通用的加载中对话框
 */
public class CommonDialog {

    /** 创建并显示“加载中...”对话框（不可取消），请求结束后由调用方 dismiss */
    public static AlertDialog getDialog(Context context) {
        // 20dp converted to pixels, used for the outer padding and the gap before the text.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setPadding(padding, 0, 0, 0);
        content.addView(message);
        // setCancelable(false) stops the back key and outside taps, so only dismiss closes it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
