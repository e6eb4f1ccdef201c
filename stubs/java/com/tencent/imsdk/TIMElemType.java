/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMElemType.
 */
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Sound, Location
}
