/*
 * Shows a single-column wheel picker in a bottom popup over an Activity and reports the chosen
 * list element. The constructor inflates the layout, binds the views and builds the popup. Callers
 * then pass a list and its adapter through addDataSource, which installs the adapter and lets the
 * subclass pick the starting item. show dims the host window, confirm hands the element at the
 * wheel's current index to the listener before closing, and any dismissal restores full opacity.
 */
package com.melnorio.library.widget.wheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnOneChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;
import com.melnorio.travel.R;

import java.util.List;

public abstract class OneWheel<T> {

    private Activity context;
    private LayoutInflater layoutInflater = null;
    private WindowManager.LayoutParams layoutParams = null;
    private PopupWindow popupWindow = null;
    private View parentView;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * This is the list that backs the adapter. confirm reads from it by the wheel's index, so its
     * order must match the adapter's.
     */
    private List data = null;
    private OnOneChangeListener onOneChangeListener = null;

    public OneWheel(Activity context) {
        this.context = context;
        init();
    }


    private void init() {
        // The window's attributes object is kept so that show and the dismiss listener can change
        // its alpha later.
        layoutParams = this.context.getWindow().getAttributes();
        layoutInflater = this.context.getLayoutInflater();
        initView();
        initPopupWindow();

    }

    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_single, null);
        ButterKnife.bind(this, parentView);
        wheelOne.setVisibleItems(5);
    }

    private void initPopupWindow() {
        // The popup fills the width and is 40% of Utils.getScreenHeight, truncated to an int. For
        // example, 1920 gives 768.
        popupWindow = new PopupWindow(parentView, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.getScreenHeight(context) * 0.4));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // confirm, cancel and outside dismissals all pass through here, which undoes the dimming
        // that show applied.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    public void addDataSource(List list, BaseWheelAdapter adapters) {
        data = list;
        bindData(adapters);
    }

    private void bindData(BaseWheelAdapter adapters) {
        wheelOne.setViewAdapter(adapters);
        defaultValue();
    }

    /**
     * Called after each new adapter is installed, so the subclass can set the wheel's initial
     * item.
     */
    public abstract void defaultValue(MyWheelView wheelOne);

    private void defaultValue() {
        defaultValue(wheelOne);
    }

    public void show(View anchor) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (onOneChangeListener != null) {
            int current = wheelOne.getCurrentItem();
            // Guards against an index past the end of the list, such as with an empty list. In
            // that case no callback fires, but the popup still closes.
            if (data != null && data.size() > current)
                onOneChangeListener.onOneChange(data.get(current));
        }
        cancel();
    }

    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        popupWindow.dismiss();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnSexChangeListener(OnOneChangeListener onOneChangeListener) {
        this.onOneChangeListener = onOneChangeListener;
    }
}
