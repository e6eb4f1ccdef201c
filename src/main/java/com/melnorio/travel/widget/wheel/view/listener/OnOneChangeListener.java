/*
 * Generic callback that passes one selected value of type T.
 */
package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 一个条目的接口封装
 */

public interface OnOneChangeListener<T> {

    void onOneChange(T t);

}
