/*
 * A bottom popup holding one wheel (layout_wheel_one) that passes the list element at the wheel's
 * current index to a listener. The constructor inflates the layout, binds the wheel, the title and
 * both buttons through ButterKnife, and builds a popup 40% of the screen tall. addDataSource
 * stores the list, sets the adapter and then calls the subclass hook defaultValue. show dims the
 * activity window and the dismiss listener restores it, so the dimming lasts exactly as long as
 * the popup is open.
 */
package com.melnorio.travel.widget.wheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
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
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnOneChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

/** 单滚轮 */
public abstract class OneWheel<T> {

    /**
     * Activity that supplies the dimmed window, the inflater and the screen height.
     */
    private Activity context = null;
    private PopupWindow popupWindow = null;
    /**
     * The activity window's attribute object, read once in init and written back with a changed
     * alpha in show and on dismiss.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Untyped list whose element at the wheel index goes to the listener on confirm; null until
     * addDataSource runs.
     */
    private List data = null;
    private OnOneChangeListener onOneChangeListener = null;

    public OneWheel(Activity context) {
        this.context = context;
        // Runs inside the constructor, so the views and popup exist before any public method is
        // called.
        init();
    }

    private void init() {
        this.layoutParams = context.getWindow().getAttributes();
        this.layoutInflater = context.getLayoutInflater();
        // initView must come first because the popup wraps parentView.
        initView();
        initPopupWindow();
    }

    /** 初始化View */
    private void initView() {
        // With a null root, the layout's own root params are ignored; the popup sets width and
        // height instead.
        this.parentView = layoutInflater.inflate(R.layout.layout_wheel_one, null);
        // Fills wheelOne and tvTitle and hooks both button clicks; these fields are null before
        // this call.
        ButterKnife.bind(this, parentView);
        wheelOne.setVisibleItems(5);
    }

    /** 初始化窗口 */
    private void initPopupWindow() {
        // Truncated 40% of screen height, e.g. 1920 px gives 768 px.
        int height = (int) (Utils.getScreenHeight(context) * 0.4);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close the popup; focusable lets it take input focus while shown.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after show dimmed it, however the popup was closed.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置数据源
     *
     * @param data {@link MyWheelView }数据 可以是Sex, Profession, etc
     */
    public void addDataSource(List data, BaseWheelAdapter adapter) {
        // confirm maps the wheel index back into this list, so the adapter must show these items
        // in this same order.
        this.data = data;
        bindData(adapter);
    }

    /** 绑定数据 */
    private void bindData(BaseWheelAdapter adapter) {
        // The adapter is set before the hook runs, so the subclass can select among the new rows.
        wheelOne.setViewAdapter(adapter);
        //设置默认选中
        defaultValue();
    }

    /** 设置默认值 */
    private void defaultValue() {
        defaultValue(wheelOne);
    }

    /** 设置默认值 */
    public abstract void defaultValue(MyWheelView wheel);

    /**
     * 底部显示背景透明
     *
     * @param parent parent
     */
    public void show(View parent) {
        // Dims the whole activity window to 60% opacity behind the popup.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        // Pinned to the bottom edge with no offset; parent supplies only the window to attach to.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (onOneChangeListener != null) {
            // Checked against the list size, so an empty or short list skips the callback, e.g.
            // index 3 with 2 items.
            int position = wheelOne.getCurrentItem();
            if (data != null && data.size() > position) {
                //选择一个
                onOneChangeListener.onOneChange(data.get(position));
            }
        }
        // Closes whether or not a listener was set or an item was found.
        cancel();
    }

    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        popupWindow.dismiss();
    }

    /** 设置标题 */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnSexChangeListener(OnOneChangeListener onOneChangeListener) {
        this.onOneChangeListener = onOneChangeListener;
    }
}
