/*
 * Shows a bottom popup with one wheel of marriage entries and passes the confirmed entry's name
 * and code to OnMarriageChangeListener. It uses the same single-wheel layout as the identity card
 * wheel but registers no scroll listener, so the position is read only in confirm. The list
 * arrives through addDataSource, and defaultValue can preselect one entry. show dims the host
 * window until the dismiss listener restores it.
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
import com.melnorio.travel.widget.wheel.adapter.MarriageWheelAdapter;
import com.melnorio.travel.widget.wheel.model.MarriageVO;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnMarriageChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

/**
 * @desc:单滚轴滚轮
 */
public class MarriageWheel {

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;


    private List<MarriageVO> marriageVOs = null;

    /**
     * Builds the view and popup immediately; the wheel shows nothing until addDataSource binds an
     * adapter.
     */
    public MarriageWheel(Activity context) {
        this.context = context;
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_one, null);
        // Fills wheelOne and wires the confirm and close clicks; it must run before the wheel is
        // touched.
        ButterKnife.bind(this, parentView);
        wheelOne.setVisibleItems(5);
    }

    private void initPopupWindow() {
        // Full width and 0.4 times the reported screen height, focusable, and not closed by
        // outside touches.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.4 * Utils.getScreenHeight(context)));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);   // 点击Popupwindow之外的区域时不关闭Popupwindow
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returns the host window to full alpha after any dismissal.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Must be called before defaultValue, which reads marriageVOs without a null check.
     */
    public void addDataSource(List<MarriageVO> marriageVOs) {
        this.marriageVOs = marriageVOs;
        bindData();
    }

    private void bindData() {
        wheelOne.setViewAdapter(new MarriageWheelAdapter(context, marriageVOs));
    }

    public void defaultValue(String marriageName) {
        // For a non-empty name, null entries are skipped, case is ignored, and the last match sets
        // the wheel. No match leaves the position unchanged.
        if (!TextUtils.isEmpty(marriageName)) {
            for (int i = 0; i < marriageVOs.size(); i++) {
                MarriageVO marriageVO = marriageVOs.get(i);
                if (marriageVO != null && marriageVO.getMarriageName().equalsIgnoreCase(marriageName)) {
                    wheelOne.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 显示
     */
    public void show(View v) {
        //设置背景颜色变暗
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (onMarriageChangeListener != null) {
            int currentIndex = wheelOne.getCurrentItem();
            String marriageName = "";
            int marriageCode = 0;
            // With no list or an out-of-range index, the listener still gets an empty name and
            // code 0.
            if (marriageVOs != null && marriageVOs.size() > currentIndex) {
                marriageName = marriageVOs.get(currentIndex).getMarriageName();
                marriageCode = marriageVOs.get(currentIndex).getMarriageCode();
            }
            onMarriageChangeListener.onMarriageChangeListener(marriageName, marriageCode);
        }
        // Runs whether or not a listener is set, so the popup closes on every confirm.
        cancel();
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        popupWindow.dismiss();
    }

    /**
     * 修改回调
     */
    private OnMarriageChangeListener onMarriageChangeListener = null;

    public void setOnMarriageChangeListener(OnMarriageChangeListener onMarriageChangeListener) {
        this.onMarriageChangeListener = onMarriageChangeListener;
    }
}
