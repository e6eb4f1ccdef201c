package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 性别修改回调
 */

public interface OnSexChangeListener {

    /**
     * 性别修改
     */
    void onSexChange(String sex, int sexCode);

}
