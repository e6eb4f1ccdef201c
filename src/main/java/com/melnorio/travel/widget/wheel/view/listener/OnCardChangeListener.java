/*
 * Callback receiving a card selection as a string code and an integer code.
 */
package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 证件修改回调
 */
public interface OnCardChangeListener {

    void onCardChange(String code, int cardCode);

}
