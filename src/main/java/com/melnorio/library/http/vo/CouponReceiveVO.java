/*
 * Plain data holder for the result of drawing a coupon: expiry time, remaining draw count and a
 * draw state string, with getters and setters but no parceling.
 */
package com.melnorio.library.http.vo;

/**
 *
 *
 * ===领取团购券返回信息===
 */


public class CouponReceiveVO {
    private long expireEnd;// 到期时间
    private int availableDrawCount;//可领取数量
    /**
     * Stored as a raw string; this class does not check its value.
     */
    private String drawState;

    public long getExpireEnd() {
        return expireEnd;
    }

    public void setExpireEnd(long expireEnd) {
        this.expireEnd = expireEnd;
    }

    public int getAvailableDrawCount() {
        return availableDrawCount;
    }

    public void setAvailableDrawCount(int availableDrawCount) {
        this.availableDrawCount = availableDrawCount;
    }

    public String getDrawState() {
        return drawState;
    }

    public void setDrawState(String drawState) {
        this.drawState = drawState;
    }
}
