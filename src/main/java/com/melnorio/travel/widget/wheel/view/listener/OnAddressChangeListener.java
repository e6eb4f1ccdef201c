package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 地址修改回调
 */

public interface OnAddressChangeListener {

    /**
     * 地址修改
     */
    void onAddressChange(String pCode, String cCode, int dCode);

}
