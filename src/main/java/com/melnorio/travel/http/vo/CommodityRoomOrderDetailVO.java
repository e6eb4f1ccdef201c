/*
 * Describes one stay order: start and end date strings, room id and count, guest names, phone,
 * price and amount figures, coupon data, status text, a nested venue record and a list of check
 * records. It offers only getters, so every value is read-only through this class.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取住宿订单详情；住宿类退款；住宿类仲裁的返回数据
 */
public class CommodityRoomOrderDetailVO {
    private boolean arbitration;
    private boolean comment;
    private int couponId;
    private String couponName;
    private String createDate;
    private float discountAmount;
    /**
     * startDate and endDate are plain Strings; nothing here computes the number of nights or
     * checks that the end follows the start.
     */
    private String endDate;
    private CommodityRoomOrderDetailVO.HotelBean hotel;
    private int id;
    private String imageUrl;
    private String name;
    private String offerService;
    private List<CommodityRoomOrderDetailVO.OrderChecksBean> orderChecks;
    /**
     * payAmount, price and total are separate floats. No method here multiplies price by roomCount
     * or subtracts discountAmount, so any such check is up to the caller, for example 2 rooms at
     * 199.0 giving 398.0.
     */
    private float payAmount;
    private String phone;
    private int poiId;
    private float price;
    private boolean refund;
    /**
     * roomCount is a String, so it must be parsed before it can scale a price.
     */
    private String roomCount;
    private int roomId;
    private String roomNotice;
    private String sn;
    private String startDate;
    private String status;
    private String statusText;
    private float total;
    /**
     * userNames is one String rather than a list, and this class does not define how several names
     * are joined.
     */
    private String userNames;

    public boolean isArbitration() {
        return arbitration;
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

    public String getEndDate() {
        return endDate;
    }

    public CommodityRoomOrderDetailVO.HotelBean getHotel() {
        return hotel;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOfferService() {
        return offerService;
    }

    public List<CommodityRoomOrderDetailVO.OrderChecksBean> getOrderChecks() {
        return orderChecks;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoiId() {
        return poiId;
    }

    public float getPrice() {
        return price;
    }

    public boolean isRefund() {
        return refund;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public String getSn() {
        return sn;
    }

    public String getStartDate() {
        return startDate;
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

    public String getUserNames() {
        return userNames;
    }

    /**
     * A venue record with address, name and telephone; the same three-field shape appears in the
     * other detail records as separate types.
     */
    public static class HotelBean {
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
