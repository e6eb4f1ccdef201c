package com.melnorio.library.http.callback;

/**
 * 功    能：基类接口
 * <p>
 */
public interface  BaseCallback<T> {

}
