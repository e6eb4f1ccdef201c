/*
 * Describes one order in full: quantity, coupon, amounts, status, notices, a nested venue record
 * with address and phone, a list of combo lines and a list of check records. The boolean flags
 * arbitration, comment and refund sit beside the status strings, and nothing in the class ties the
 * two together. Every field has a getter and none has a setter, so values can only be read here.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取美食订单详情；美食退款；美食仲裁的返回数据
 */
public class CommodityFoodOrderDetailVO {
    /**
     * An int count, while ComboBean.amount is a String, so the two cannot be compared without
     * parsing.
     */
    private int amount;
    private boolean arbitration;
    private List<CommodityFoodOrderDetailVO.ComboBean> combo;
    private boolean comment;
    /**
     * couponId is an int that reads 0 when absent, so 0 cannot be told apart from a real id of 0;
     * couponName is null in the same case.
     */
    private int couponId;
    private String couponName;
    private String createDate;
    /**
     * discountAmount, payAmount and total are floats, and the class computes none of them from the
     * others. A caller who wants to check that total minus discount equals payAmount, for example
     * 50.0 − 10.0 = 40.0, must do it itself, and float rounding can make exact equality fail for
     * decimal values.
     */
    private float discountAmount;
    private CommodityFoodOrderDetailVO.FoodBean food;
    private int foodId;
    private String id;
    private String imageUrl;
    private String name;
    private String notice;
    private String offerService;
    private List<CommodityFoodOrderDetailVO.OrderChecksBean> orderChecks;
    private float payAmount;
    private int poiId;
    private boolean refund;
    private String refundNotice;
    private String sn;
    private String status;
    private String statusText;
    private float total;
    private String useNotice;
    private String validityNotice;

    public int getAmount() {
        return amount;
    }

    public boolean isArbitration() {
        return arbitration;
    }

    public List<CommodityFoodOrderDetailVO.ComboBean> getCombo() {
        return combo;
    }

    public boolean isComment() {
        return comment;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public CommodityFoodOrderDetailVO.FoodBean getFood() {
        return food;
    }

    public int getFoodId() {
        return foodId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getOfferService() {
        return offerService;
    }

    public List<CommodityFoodOrderDetailVO.OrderChecksBean> getOrderChecks() {
        return orderChecks;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public int getPoiId() {
        return poiId;
    }

    public boolean isRefund() {
        return refund;
    }

    public String getRefundNotice() {
        return refundNotice;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public float getTotal() {
        return total;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public String getValidityNotice() {
        return validityNotice;
    }

    /**
     * One line of a combo; price is a float while amount is a String.
     */
    public static class ComboBean {
        private String amount;
        private String name;
        private float price;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public float getPrice() {
            return price;
        }
    }

    public static class FoodBean {
        private String address;
        private String name;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }

    /**
     * One check record whose date, result and type are all Strings, held in the list in the order
     * they were assigned.
     */
    public static class OrderChecksBean {
        private String checkDate;
        private String checkResult;
        private String checkType;

        public String getCheckDate() {
            return checkDate;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getCheckType() {
            return checkType;
        }
    }
}
