/*
 * Callback with two overloads, (String, int) and (String, String); an implementer must supply
 * both.
 */
package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 职业修改回调
 */
public interface OnProfessionChangeListener {

    void onProfessionChange(String pCode, int cCode);

    void onProfessionChange(String name, String code);
}
