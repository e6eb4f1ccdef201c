/*
 * Thin wrappers over the IM SDK's group manager singleton for listing members, dissolving a group,
 * handing ownership to another member and leaving. Each one passes the group id straight through
 * and reports its result only through the given callback.
 */
package com.solneno.tengxun.manager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * 群内的成员操作：成员列表、解散、转让群主、退群
 */
public class GroupManager {

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        TIMGroupManager.getInstance().getGroupMembers(groupId, callBack);
    }

    public void deleteGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().deleteGroup(groupId, callBack);
    }

    public void transferOwner(String groupId, String newOwner, TIMCallBack callBack) {
        TIMGroupManager.getInstance().modifyGroupOwner(groupId, newOwner, callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
