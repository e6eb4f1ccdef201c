/*
 * A bottom popup with one wheel listing career entries that reports the chosen entry's name and
 * numeric code. The constructor inflates the single-wheel layout, binds views, registers this
 * object as the wheel's change listener and builds a popup 40% of the screen tall. addDataSource
 * must be called before defaultValue, which searches the same list to preselect a name. confirm
 * turns the current wheel index into a name and code, calls the listener and closes the popup,
 * whose dismiss listener undoes the dimming applied by show.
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
import com.melnorio.travel.widget.wheel.adapter.ProfessionWheelAdapter;
import com.melnorio.travel.widget.wheel.model.ProfessionVO;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnProfessionChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

/** 职业滚轮 */
public class ProfessionWheel implements MyOnWheelChangedListener {

    private Activity context = null;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;
    /**
     * Career entries shown by the wheel, indexed by wheel position in confirm and defaultValue.
     */
    private List<ProfessionVO.CareersBean> professionVOs = null;
    private OnProfessionChangeListener onProfessionChangeListener = null;

    public ProfessionWheel(Activity context) {
        this.context = context;
        init();
    }

    private void init() {
        this.layoutParams = context.getWindow().getAttributes();
        this.layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /** 初始化View */
    private void initView() {
        this.parentView = layoutInflater.inflate(R.layout.layout_wheel_one, null);
        ButterKnife.bind(this, parentView);
        wheelOne.setVisibleItems(5);
        // onChanged has an empty body, so scrolling triggers nothing here; the choice is read only
        // in confirm.
        wheelOne.addChangingListener(this);
    }

    /** 初始化窗口 */
    private void initPopupWindow() {
        // Truncated 40% of screen height, e.g. 2000 px gives 800 px.
        int height = (int) (Utils.getScreenHeight(context) * 0.4);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the alpha set in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {

    }

    /**
     * 设置数据源
     *
     */
    public void addDataSource(List<ProfessionVO.CareersBean> professionVOs) {
        this.professionVOs = professionVOs;
        bindData();
    }

    /** 绑定数据 */
    private void bindData() {
        // Builds a new adapter around the same list reference on each call.
        wheelOne.setViewAdapter(new ProfessionWheelAdapter(context, professionVOs));
    }

    /** 设置默认值 */
    public void defaultValue(String profession) {
        // A null or empty name leaves the current selection unchanged.
        if (!TextUtils.isEmpty(profession)) {
            // The null check in the loop condition makes the loop run zero times when no data has
            // been set.
            for (int i = 0; professionVOs != null && i < professionVOs.size(); i++) {
                // Case-insensitive with no break, so the last match wins; e.g. "Teacher" and
                // "teacher" with input "TEACHER" selects index 1.
                if (professionVOs.get(i).getName().equalsIgnoreCase(profession)) {
                    wheelOne.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 底部显示背景透明
     *
     * @param parent parent
     */
    public void show(View parent) {
        // Dims the activity window to 60% opacity until dismiss.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (onProfessionChangeListener != null) {
            // Defaults sent when the index falls outside the list: empty text and code 0; unlike
            // the single-wheel popup, the listener is still called.
            String textProfession = "";
            int code = 0;
            int position = wheelOne.getCurrentItem();
            if (professionVOs != null && professionVOs.size() > position) {
                //选择一个
                textProfession = professionVOs.get(position).getName();
                // The code is stored as a string and parsed to an int here.
                code = Integer.parseInt(professionVOs.get(position).getCode());
            }
            onProfessionChangeListener.onProfessionChange(textProfession, code);
        }
        // Closes the popup whether or not a listener is set.
        cancel();
    }

    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        popupWindow.dismiss();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnProfessionChangeListener(OnProfessionChangeListener onProfessionChangeListener) {
        this.onProfessionChangeListener = onProfessionChangeListener;
    }
}
