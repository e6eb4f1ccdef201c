/*
 * Stand-in for Umeng share SDK com.umeng.socialize.shareboard.SnsPlatform (a type only in the app).
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
