/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMUserConfig (a type only in the app).
 */
package com.tencent.imsdk;

public class TIMUserConfig {
}
