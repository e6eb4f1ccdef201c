/*
 * Forwards group creation and join requests to the IM SDK's group manager singleton; results come
 * back only through the caller's callback.
 */
package com.solneno.tengxun.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;

/**
 * 建群与入群
 */
public class GroupManager {

    /**
     * 以 identifier 为群名建一个 type 类型的群，成功时回调群号
     */
    public void createGroup(String identifier, String type, TIMValueCallBack<String> callBack) {
        // The group is created with no initial members.
        TIMGroupManager.getInstance().createGroup(type, Collections.<String>emptyList(), identifier, callBack);
    }

    public void applyJoinGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", callBack);
    }
}
