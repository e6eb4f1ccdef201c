/*
 * Holds the response of MallApi.getShoppingMine: name, avatar and level, point and coupon counts,
 * an authentication flag, order totals by state, and the registration award. It only stores values
 * that are set on it, so a primitive field left out of the response reads as 0 or false.
 */
package com.melnorio.travel.mall.http.vo;

public class MineInfoVO {

    private String userName;
    private String avatar;
    private int levelCode;
    private String levelName;
    private int memberPoint;
    /**
     * An int, so it holds a number and not any coupon details.
     */
    private int coupon;
    private boolean authentication;
    /**
     * A stored total kept next to the per-state counts below. Nothing here adds up unpaid,
     * waitSendGoods, waitReceiving and uncomment, or checks them against this total.
     */
    private int orderCount;
    /**
     * Typed as Object, so this class does not fix its shape, and callers must inspect or cast it
     * before use.
     */
    private Object orderCountDetail;
    private int unpaid;
    private int waitSendGoods;
    private int waitReceiving;
    private int uncomment;
    /**
     * A float, like the field in RegAwardAmountVO. Most decimal amounts are stored only
     * approximately, so 0.1f, for example, holds a close binary value rather than exactly one
     * tenth.
     */
    private float regAwardAmount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(int levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getMemberPoint() {
        return memberPoint;
    }

    public void setMemberPoint(int memberPoint) {
        this.memberPoint = memberPoint;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public Object getOrderCountDetail() {
        return orderCountDetail;
    }

    public void setOrderCountDetail(Object orderCountDetail) {
        this.orderCountDetail = orderCountDetail;
    }

    public int getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(int unpaid) {
        this.unpaid = unpaid;
    }

    public int getWaitSendGoods() {
        return waitSendGoods;
    }

    public void setWaitSendGoods(int waitSendGoods) {
        this.waitSendGoods = waitSendGoods;
    }

    public int getWaitReceiving() {
        return waitReceiving;
    }

    public void setWaitReceiving(int waitReceiving) {
        this.waitReceiving = waitReceiving;
    }

    public int getUncomment() {
        return uncomment;
    }

    public void setUncomment(int uncomment) {
        this.uncomment = uncomment;
    }

    public float getRegAwardAmount() {
        return regAwardAmount;
    }

    public void setRegAwardAmount(float regAwardAmount) {
        this.regAwardAmount = regAwardAmount;
    }
}
