/*
 * Stand-in for Umeng share SDK com.umeng.socialize.Config.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;

    private Config() {
    }
}
