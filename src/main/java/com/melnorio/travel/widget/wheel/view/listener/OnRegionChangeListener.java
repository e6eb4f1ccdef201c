package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 地址修改回调
 */

public interface OnRegionChangeListener {

    /**
     * 地址修改
     */
    void onAddressChange(String year, String month,
                      String day);


}
