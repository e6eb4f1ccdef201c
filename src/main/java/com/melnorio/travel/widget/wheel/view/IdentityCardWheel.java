/*
 * Shows a bottom popup with a single wheel of identity card entries and reports the confirmed
 * entry's name and code through OnCardChangeListener. The caller creates it, supplies the list
 * with addDataSource, may preselect an entry with defaultValue, and then calls show. confirm reads
 * the wheel position against that same list. The host window is dimmed while the popup is open and
 * restored by the dismiss listener.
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
import com.melnorio.travel.widget.wheel.adapter.IdentityCardWheelAdapter;
import com.melnorio.travel.widget.wheel.model.IdentityCardVO;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnCardChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

/**
 * @desc:单滚轴滚轮
 */
public class IdentityCardWheel implements MyOnWheelChangedListener {

    private Activity context;
    private PopupWindow popupWindow = null;
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;
    @BindView(R.id.wheel_one)
    MyWheelView wheelOne;


    private List<IdentityCardVO> identityCardVOs = null;

    /**
     * Builds the view and popup at once; the wheel has no adapter until addDataSource is called.
     */
    public IdentityCardWheel(Activity context) {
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
        // Fills wheelOne and wires the confirm and close clicks, so it must come before the wheel
        // is configured.
        ButterKnife.bind(this, parentView);
        wheelOne.setVisibleItems(5);
        wheelOne.addChangingListener(this);
    }

    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {

    }

    private void initPopupWindow() {
        // Full width and 0.4 times the reported screen height. It is focusable, and touches
        // outside do not close it.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.4 * Utils.getScreenHeight(context)));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);   // 点击Popupwindow之外的区域时不关闭Popupwindow
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full alpha that show lowered to 0.6.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Replaces the list and binds a fresh adapter. Call this before defaultValue, which searches
     * this list.
     */
    public void addDataSource(List<IdentityCardVO> identityCardVOs) {
        this.identityCardVOs = identityCardVOs;
        bindData();
    }

    private void bindData() {
        wheelOne.setViewAdapter(new IdentityCardWheelAdapter(context, identityCardVOs));
    }

    public void defaultValue(String identityCardName) {
        // Does nothing for an empty name or before a list is set. Matching ignores case, the last
        // matching entry sets the wheel, and no match leaves the position unchanged.
        if(!TextUtils.isEmpty(identityCardName) && identityCardVOs != null){
            for (int i = 0; i < identityCardVOs.size(); i++) {
                if(identityCardVOs!=null&&identityCardVOs.get(i).getCardName().equalsIgnoreCase(identityCardName)){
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
        // Writing the attributes back applies the dimming before the popup appears.
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (onCardChangeListener != null) {
            int currentIndex = wheelOne.getCurrentItem();
            String cardName = "";
            int cardCode = 0;
            // With no list or an out-of-range index, the listener is still called, with an empty
            // name and code 0.
            if (identityCardVOs != null && identityCardVOs.size() > currentIndex) {
                cardName = identityCardVOs.get(currentIndex).getCardName();
                cardCode = identityCardVOs.get(currentIndex).getCardCode();
            }
            onCardChangeListener.onCardChange(cardName,cardCode);
        }
        // Runs even without a listener, so confirm always closes the popup.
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
    private OnCardChangeListener onCardChangeListener = null;

    public void setOnCardChangeListener(OnCardChangeListener onCardChangeListener) {
        this.onCardChangeListener = onCardChangeListener;
    }
}
