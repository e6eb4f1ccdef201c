/*
 * Presenter contract for loading a sight with a cache flag and detaching.
 */
package com.melnorio.travel.mvp.presenter;

public interface Presenter {
    void loadSight(boolean isCache);
    void detach();
}
