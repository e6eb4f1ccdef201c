/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMGroupManager: groups kept in the process (see
 * TIMManager). Error codes are the SDK's: 10010 group gone, 10013 already a member, 10007 not a member,
 * 10004 bad parameter, 10014 full.
 */
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_FULL = 10014;
    static final int ERR_INVALID_PARAMETER = 10004;
    private static final int MAX_MEMBERS = 6000;

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, List<TIMGroupMemberInfo>> groups = new LinkedHashMap<>();
    private int nextGroupNumber = 100001;

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * The type and name arguments are ignored here, whereas the SDK stores the name and uses the
     * type to decide how the group may be joined.
     */
    public synchronized void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> callBack) {
        String owner = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(owner)) {
            TIMManager.post(callBack, TIMManager.ERR_NOT_LOGGED_IN, "未登录", null);
            return;
        }
        String groupId = "@TGS#" + nextGroupNumber++;
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        list.add(new TIMGroupMemberInfo(owner, TIMGroupMemberRoleType.Owner));
        if (members != null) {
            for (String member : members) {
                if (!owner.equals(member)) {
                    list.add(new TIMGroupMemberInfo(member, TIMGroupMemberRoleType.Normal));
                }
            }
        }
        groups.put(groupId, list);
        TIMManager.post(callBack, 0, null, groupId);
    }

    /**
     * The reason is ignored and the user joins at once, with no approval step whatever the group's
     * type, unlike the SDK.
     */
    public synchronized void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        List<TIMGroupMemberInfo> members = groups.get(groupId);
        if (members == null) {
            TIMManager.post(callBack, ERR_GROUP_NOT_FOUND, "群组不存在");
        } else if (find(members, user) != null) {
            TIMManager.post(callBack, ERR_ALREADY_MEMBER, "已经是群成员");
        } else if (members.size() >= MAX_MEMBERS) {
            TIMManager.post(callBack, ERR_GROUP_FULL, "群成员已满");
        } else {
            members.add(new TIMGroupMemberInfo(user, TIMGroupMemberRoleType.Normal));
            TIMManager.post(callBack, 0, null);
        }
    }

    public synchronized void quitGroup(String groupId, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        List<TIMGroupMemberInfo> members = groups.get(groupId);
        TIMGroupMemberInfo self = members == null ? null : find(members, user);
        if (members == null) {
            TIMManager.post(callBack, ERR_GROUP_NOT_FOUND, "群组不存在");
        } else if (self == null) {
            TIMManager.post(callBack, TIMManager.ERR_NOT_GROUP_MEMBER, "不是群成员");
        } else if (self.getRole() == TIMGroupMemberRoleType.Owner) {
            TIMManager.post(callBack, ERR_INVALID_PARAMETER, "群主不能退群");
        } else {
            members.remove(self);
            TIMManager.post(callBack, 0, null);
        }
    }

    public synchronized void deleteGroup(String groupId, TIMCallBack callBack) {
        List<TIMGroupMemberInfo> members = groups.get(groupId);
        TIMGroupMemberInfo self = members == null ? null : find(members, TIMManager.getInstance().getLoginUser());
        if (members == null) {
            TIMManager.post(callBack, ERR_GROUP_NOT_FOUND, "群组不存在");
        } else if (self == null || self.getRole() != TIMGroupMemberRoleType.Owner) {
            TIMManager.post(callBack, ERR_INVALID_PARAMETER, "只有群主能解散群");
        } else {
            groups.remove(groupId);
            TIMManager.post(callBack, 0, null);
        }
    }

    public synchronized void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> members = groups.get(groupId);
        if (members == null) {
            TIMManager.post(callBack, ERR_GROUP_NOT_FOUND, "群组不存在", null);
        } else {
            TIMManager.post(callBack, 0, null, new ArrayList<>(members));
        }
    }

    public synchronized void modifyGroupOwner(String groupId, String identifier, TIMCallBack callBack) {
        List<TIMGroupMemberInfo> members = groups.get(groupId);
        TIMGroupMemberInfo self = members == null ? null : find(members, TIMManager.getInstance().getLoginUser());
        TIMGroupMemberInfo next = members == null ? null : find(members, identifier);
        if (members == null) {
            TIMManager.post(callBack, ERR_GROUP_NOT_FOUND, "群组不存在");
        } else if (self == null || self.getRole() != TIMGroupMemberRoleType.Owner || next == null) {
            TIMManager.post(callBack, ERR_INVALID_PARAMETER, "无法转让群主");
        } else {
            self.setRole(TIMGroupMemberRoleType.Normal);
            next.setRole(TIMGroupMemberRoleType.Owner);
            TIMManager.post(callBack, 0, null);
        }
    }

    synchronized boolean isMember(String groupId, String user) {
        List<TIMGroupMemberInfo> members = groups.get(groupId);
        return members != null && find(members, user) != null;
    }

    private static TIMGroupMemberInfo find(List<TIMGroupMemberInfo> members, String user) {
        for (TIMGroupMemberInfo info : members) {
            if (info.getUser().equals(user)) {
                return info;
            }
        }
        return null;
    }
}
