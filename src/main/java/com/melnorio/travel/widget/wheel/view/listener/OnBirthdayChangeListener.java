/*
 * Callback receiving a chosen birthday as year, month and day strings, plus three integer indexes.
 */
package com.melnorio.travel.widget.wheel.view.listener;

public interface OnBirthdayChangeListener {

    /**
     * 生日修改
     */
    void onBirthdayChangeListener(String year, String month,
                                  String day, int pIndex,
                                  int cIndex, int dIndex);

}
