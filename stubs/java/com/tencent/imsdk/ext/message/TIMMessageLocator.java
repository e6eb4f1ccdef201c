/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.ext.message.TIMMessageLocator (a type only in the app).
 */
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
}
