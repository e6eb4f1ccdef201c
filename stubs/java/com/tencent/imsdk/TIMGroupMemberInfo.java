/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMGroupMemberInfo: one member of a group and its role.
 */
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;
    private TIMGroupMemberRoleType role;

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    void setRole(TIMGroupMemberRoleType role) {
        this.role = role;
    }
}
