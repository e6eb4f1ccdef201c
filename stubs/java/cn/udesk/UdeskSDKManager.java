/*
 * Stand-in for Udesk customer-service SDK cn.udesk.UdeskSDKManager. Udesk's chat server can't be had:
 * the user's info is kept (readable through getSdkToken/getUserInfo, as the chat would identify the
 * user), the chat screen can't open (a toast says so) and there are never unread messages.
 */
package cn.udesk;

import android.content.Context;
import android.widget.Toast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UdeskSDKManager {
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String sdkToken;
    private final Map<String, String> userInfo = new HashMap<>();

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
        this.sdkToken = sdkToken;
        userInfo.clear();
        if (info != null) {
            userInfo.putAll(info);
        }
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public Map<String, String> getUserInfo() {
        return Collections.unmodifiableMap(userInfo);
    }

    public void entryChat(Context context) {
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public int getCurrentConnectUnReadMsgCount() {
        return 0;
    }
}
