/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMGroupMemberRoleType.
 */
package com.tencent.imsdk;

public enum TIMGroupMemberRoleType {
    Normal, Admin, Owner
}
