/*
 * A mutable holder for one scenic-ticket order before it is submitted. It stores the product, play
 * date, quantity, total, ticket-collector contact details, delivery choice and the ids of the
 * travelling tourists. bookNumber and totalAmount start at 0, and every String and the touristIds
 * array stay null until set.
 */
package com.melnorio.travel.bean;

public class TicketSightsOrderSubmitBean {

    private String productId;

    /**
     * 游玩日期
     */
    private String startTime;

    /**
     * 预定数量
     */
    private int bookNumber = 0;

    /**
     * 订单总金额
     */
    private int totalAmount = 0;

    /**
     * 取票人姓名
     */
    private String drawName;

    /**
     * 取票人电话
     */
    private String drawMobile;

    /**
     * 取票人邮件
     */
    private String drawEmail;

    /**
     * 取票人身份证号
     */
    private String drawIdentity;

    /**
     * 取票方式
     */
    private String deliveryType;

    /**
     * 如果为快递 存放AddressId
     */
    private String expressId;

    /**
     * 游玩旅客Id
     */
    private int[] touristIds;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getBookNumber() {
        return bookNumber;
    }

    /**
     * Accepts any int. Nothing in this class ties bookNumber to the length of touristIds or to
     * totalAmount, so callers must keep them consistent.
     */
    public void setBookNumber(int bookNumber) {
        this.bookNumber = bookNumber;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDrawName() {
        return drawName;
    }

    public void setDrawName(String drawName) {
        this.drawName = drawName;
    }

    public String getDrawMobile() {
        return drawMobile;
    }

    public void setDrawMobile(String drawMobile) {
        this.drawMobile = drawMobile;
    }

    public String getDrawEmail() {
        return drawEmail;
    }

    public void setDrawEmail(String drawEmail) {
        this.drawEmail = drawEmail;
    }

    public String getDrawIdentity() {
        return drawIdentity;
    }

    public void setDrawIdentity(String drawIdentity) {
        this.drawIdentity = drawIdentity;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    /**
     * Stored as a free-form String. According to the field comment, expressId only applies when
     * delivery is by courier.
     */
    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through the returned array also
     * change this bean.
     */
    public int[] getTouristIds() {
        return touristIds;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * in the bean.
     */
    public void setTouristIds(int[] touristIds) {
        this.touristIds = touristIds;
    }
}
