/*
 * Logging hook whose i method takes a message and does nothing with it.
 */
package com.melnorio.common.tkrefreshlayout.utils;

public class LogUtil {

    private static final boolean DEBUG = false;

    public static void i(String content) {
    }

}
