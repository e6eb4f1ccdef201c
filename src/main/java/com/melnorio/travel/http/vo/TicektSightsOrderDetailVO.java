/*
 * Holds one ticket order in detail. This covers the booking notice and count, refund and comment
 * flags, creation time, and the holder's identity, mobile and name. It also has the entry text,
 * product and scenic ids and names, payment way, status code and text, remaining seconds, total
 * amount and the passenger list. Each PassengersBean has an identity number and a name, and only
 * getters are present.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取景区订单详情的返回数据
 */
public class TicektSightsOrderDetailVO {
    private String bookNotice;
    private int bookNumber;
    private boolean canRefund;
    private boolean comment;
    /**
     * A long, unlike the string createDate of the comment beans in other VOs; its unit is not
     * fixed by this class.
     */
    private long createDate;
    private String drawIdentity;
    private String drawMobile;
    private String drawName;
    private String enterText;
    private int id;
    private String imageUrl;
    private List<TicektSightsOrderDetailVO.PassengersBean> passengers;
    private String payWay;
    private int productId;
    private String productName;
    private String refundDesc;
    /**
     * A count of seconds held as an int. It is a fixed value and does not count down by itself.
     */
    private int remainingSecond;
    /**
     * scenicId is a String while productId is an int, so lookups must use the matching type.
     */
    private String scenicId;
    private String scenicName;
    private String startTime;
    private String statusCode;
    private String statusText;
    private float totalAmount;

    public String getBookNotice() {
        return bookNotice;
    }

    public int getBookNumber() {
        return bookNumber;
    }

    public boolean isCanRefund() {
        return canRefund;
    }

    public boolean isComment() {
        return comment;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDrawIdentity() {
        return drawIdentity;
    }

    public String getDrawMobile() {
        return drawMobile;
    }

    public String getDrawName() {
        return drawName;
    }

    public String getEnterText() {
        return enterText;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<TicektSightsOrderDetailVO.PassengersBean> getPassengers() {
        return passengers;
    }

    public String getPayWay() {
        return payWay;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public int getRemainingSecond() {
        return remainingSecond;
    }

    public String getScenicId() {
        return scenicId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public static class PassengersBean {
        private String identityNo;
        private String name;

        public String getIdentityNo() {
            return identityNo;
        }

        public String getName() {
            return name;
        }
    }
}
