/*
 * Shows a bottom popup holding one wheel of SexVO entries and reports the chosen entry's sex text
 * and code to an OnSexChangeListener. The constructor inflates the layout, binds its views through
 * ButterKnife and builds the popup. addDataSource must run before defaultValue or show, because
 * the wheel's adapter and the default lookup both read the stored list. show dims the activity
 * window and the popup's dismiss listener restores it; both work on the same window attributes
 * object.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.wheel.adapter.SexWheelAdapter;
import com.melnorio.travel.widget.wheel.model.SexVO;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnSexChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

public class SexWheel {

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;

    private View parentView;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;
    private List<SexVO> sexVOs = null;
    private OnSexChangeListener onSexChangeListener = null;

    public SexWheel(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        // The activity window's own attributes object, changed by show and the dismiss listener to
        // dim and restore the screen.
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_one, null);
        // Binding must follow inflation: wheelOne stays null until ButterKnife fills it from
        // parentView, and the next line already uses it.
        ButterKnife.bind(this, parentView);
        wheelOne.setVisibleItems(5);
    }

    private void initPopupWindow() {
        // Full width and 40% of screen height, truncated to int; for example, a 1920 px screen
        // gives 768 px.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dim from show on every dismissal, whether from confirm, cancel or
                // the system.
                layoutParams.alpha = 1;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 添加数据
     */
    public void addDataSource(List<SexVO> sexVOs) {
        // The list is kept by reference and read again by defaultValue and confirm, so later
        // changes to it affect both.
        this.sexVOs = sexVOs;
        bindData();
    }

    /**
     * 绑定数据
     */

    private void bindData() {
        wheelOne.setViewAdapter(new SexWheelAdapter(context, sexVOs));
    }

    /**
     * 默认的值
     */
    public void defaultValue(String sex) {
        // A null or empty value leaves the wheel where it is. The loop does not stop at a match,
        // so the last case-insensitive match wins: "male" matching entries 0 and 2 selects 2.
        if (!TextUtils.isEmpty(sex)) {
            for (int i = 0; i < sexVOs.size(); i++) {
                SexVO sexVO = sexVOs.get(i);
                if (sexVO != null && sexVO.getSex().equalsIgnoreCase(sex)) {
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
        // With no listener set, confirm only closes the popup.
        if (onSexChangeListener != null) {
            int currentIndex = wheelOne.getCurrentItem();
            String sex = "";
            int sexCode = 0;
            // An index outside the list sends "" and 0 to the listener.
            if (sexVOs != null && sexVOs.size() > currentIndex) {
                sex = sexVOs.get(currentIndex).getSex();
                sexCode = sexVOs.get(currentIndex).getSexCode();
            }
            onSexChangeListener.onSexChange(sex,sexCode);
        }
        // Closing after the callback triggers the dismiss listener, which restores full window
        // opacity.
        cancel();
    }

    /**
     * 取消按钮
     */
    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        popupWindow.dismiss();
    }

    /**
     * 设置性别改变监听
     */
    public void setOnSexChangeListener(OnSexChangeListener listener) {
        onSexChangeListener = listener;
    }


}
