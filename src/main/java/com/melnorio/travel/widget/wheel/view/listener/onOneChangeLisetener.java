package com.melnorio.travel.widget.wheel.view.listener;

/**
 * 一个条目的接口封装
 */

public interface onOneChangeLisetener {

}
