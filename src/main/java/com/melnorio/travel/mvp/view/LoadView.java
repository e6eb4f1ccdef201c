/*
 * Loading, hidden and network-error states that a screen can show.
 */
package com.melnorio.travel.mvp.view;

public interface LoadView {

    void showLoading();

    void hideLoading();

    void showNetError(String data);

}
