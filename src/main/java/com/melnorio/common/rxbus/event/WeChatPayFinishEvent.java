package com.melnorio.common.rxbus.event;

/**
 * 微信支付结束事件，payCode 为微信返回的 errCode：0 成功，-1 错误，-2 用户取消
 */
public class WeChatPayFinishEvent {

    private int payCode;

    public WeChatPayFinishEvent(int payCode) {
        this.payCode = payCode;
    }

    public int getPayCode() {
        return payCode;
    }
}
