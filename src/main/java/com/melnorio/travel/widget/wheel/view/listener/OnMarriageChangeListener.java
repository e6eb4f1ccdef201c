package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 婚姻修改回调
 */

public interface OnMarriageChangeListener {

    /**
     * 婚姻修改
     */
    void onMarriageChangeListener(String marriageName, int marriageCode);

}
