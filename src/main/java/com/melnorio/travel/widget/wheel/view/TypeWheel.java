/*
 * Shows a bottom popup with one wheel of trip-mode entries (TripModeVO.ContentBean) under the
 * title "出行方式". On confirm it reports the selected entry's name and code as strings. The
 * constructor inflates the layout, binds the views, sets the title and wheel options and builds
 * the popup. addDataSource must come before defaultValue, which reads the stored list. show dims
 * the activity window and the dismiss listener restores it through the shared attributes object.
 * The class registers itself as the wheel's changing listener, but its onChanged does nothing.
 */
package com.melnorio.travel.widget.wheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.TripModeVO;
import com.melnorio.travel.widget.wheel.adapter.TypeWheelAdapter;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnProfessionChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

public class TypeWheel implements MyOnWheelChangedListener {

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View parentView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;
    private List<TripModeVO.ContentBean> professionVOs = null;
    private OnProfessionChangeListener onProfessionChangeListener = null;

    public TypeWheel(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // The activity window's attributes object, shared by show and the dismiss listener.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_one, null);
        // tvTitle and wheelOne are null until this bind, and the lines after it use both.
        ButterKnife.bind(this, parentView);
        tvTitle.setText("出行方式");
        wheelOne.setVisibleItems(5);
        // Wheel movement calls onChanged, which is empty, so the selection is read only when
        // confirm runs.
        wheelOne.addChangingListener(this);
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {

    }

    private void initPopupWindow() {
        // Full width and 40% of screen height; for example, a 2000 px screen gives 800 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.6 dim from show, whatever closed the popup.
                layoutParams.alpha = 1;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 添加数据
     */
    public void addDataSource(List<TripModeVO.ContentBean> professionVOs) {
        // Stored by reference and read again in defaultValue and confirm.
        this.professionVOs = professionVOs;
        bindData();
    }

    /**
     * 绑定数据
     */

    private void bindData() {
        wheelOne.setViewAdapter(new TypeWheelAdapter(context, professionVOs));
    }

    /**
     * 默认的值
     */
    public void defaultValue(String professionName) {
        // A null or empty name leaves the wheel unchanged. Names are compared ignoring case, and
        // the loop does not break, so the last matching entry becomes current.
        if (!TextUtils.isEmpty(professionName)) {
            for (int i = 0; i < professionVOs.size(); i++) {
                if (professionVOs != null && professionVOs.get(i).getName().equalsIgnoreCase(professionName)) {
                    wheelOne.setCurrentItem(i);
                }
            }
        }
    }

    /***
     * 显示
     */
    public void show(View rootView) {
        // Dims the activity to 60% before the popup appears at the bottom of rootView's window.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 确定按钮
     */
    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        // Without a listener, confirm only closes the popup.
        if (onProfessionChangeListener != null) {
            int currentIndex = wheelOne.getCurrentItem();
            String pCode = "";
            String name = "";
            // An index past the end of the list leaves both strings empty.
            if (professionVOs != null && professionVOs.size() > currentIndex) {
                name = professionVOs.get(currentIndex).getName();
                pCode = professionVOs.get(currentIndex).getCode();

            }
            // Both arguments are Strings, so the (name, code) overload is called, name first.
            onProfessionChangeListener.onProfessionChange(name, pCode);
        }
        cancel();
    }

    /**
     * 取消按钮
     */
    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        // Dismisses only while shown, so calling cancel again after closing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置出行方式改变监听
     */
    public void setOnProfessionChangeListener(OnProfessionChangeListener listener) {
        this.onProfessionChangeListener = listener;
    }
}
