/*
 * Stand-in for Udesk customer-service SDK cn.udesk.messagemanager.UdeskMessageManager. Its new-message
 * event takes the app's handler; no message ever arrives here, so it is never called.
 */
package cn.udesk.messagemanager;

public class UdeskMessageManager {
    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();

    public final ReflectInvokeMethod event_OnNewMsgNotice = new ReflectInvokeMethod();

    private UdeskMessageManager() {
    }

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }
}
