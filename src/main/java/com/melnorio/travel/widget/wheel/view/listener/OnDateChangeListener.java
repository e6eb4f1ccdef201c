package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 日期修改
 */

public interface OnDateChangeListener {

    /**
     * 日期修改
     */
    void onDateChange(String year, String month,
                      String day, int pIndex, int cIndex);


}
