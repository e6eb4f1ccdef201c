/*
 * Holds the summary shown on the user's own page: name, avatar, member level and points, coupon
 * count, a verification flag and order totals, with a nested bean breaking orders down by kind.
 * The outer class and the nested bean both implement Serializable, and every field is a primitive,
 * a String or that bean, so the whole object can pass through Java serialization. No method
 * computes anything; values stay exactly as set, and unset fields keep the Java defaults of 0,
 * false or null.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;

public class MineOtherVO implements Serializable {

    /**
     * userName : null
     * avatar : null
     * levelCode : 1
     * levelName : 一星会员
     * memberPoint : 12
     * coupon : 0
     * authentication : false
     * orderCount : 0
     * orderCountDetail : {"travelOrder":0,"carOrder":0,"flightOrderCount":0,"scenicOrderCount":0,"busOrderCount":0,"commodityFoodOrderCount":0,"commodityRoomOrderCount":0,"commodityShoppingOrderCount":0}
     */

    private String userName;
    /**
     * Like userName, this may be null, as the sample above shows, so display code needs its own
     * fallback.
     */
    private String avatar;
    /**
     * levelCode and levelName are set independently; nothing here keeps the name in step with the
     * code.
     */
    private int levelCode;
    private String levelName;
    private int memberPoint;
    private int coupon;
    private boolean authentication;
    /**
     * Not derived from orderCountDetail; if the source sends a total that differs from the sum of
     * the per-kind counts, both values are kept as given.
     */
    private int orderCount;
    /**
     * Null until set, so reading any per-kind count through it needs a null check first.
     */
    private OrderCountDetailBean orderCountDetail;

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

    public OrderCountDetailBean getOrderCountDetail() {
        return orderCountDetail;
    }

    public void setOrderCountDetail(OrderCountDetailBean orderCountDetail) {
        this.orderCountDetail = orderCountDetail;
    }

    /**
     * Per-kind order counters; each is a separate int with no method summing them, and one that is
     * never set reads as 0.
     */
    public static class OrderCountDetailBean implements Serializable {
        /**
         * travelOrder : 0
         * carOrder : 0
         * flightOrderCount : 0
         * scenicOrderCount : 0
         * busOrderCount : 0
         * commodityFoodOrderCount : 0
         * commodityRoomOrderCount : 0
         * commodityShoppingOrderCount : 0
         */

        private int travelOrder;
        private int carOrder;
        private int flightOrderCount;
        private int scenicOrderCount;
        private int busOrderCount;
        private int commodityFoodOrderCount;
        private int commodityRoomOrderCount;
        private int commodityShoppingOrderCount;

        /**
         * Not in the sample above; it stays 0 unless set, which cannot be told apart from a real
         * count of zero.
         */
        private int hotelOrderCount;


        public int getTravelOrder() {
            return travelOrder;
        }

        public void setTravelOrder(int travelOrder) {
            this.travelOrder = travelOrder;
        }

        public int getCarOrder() {
            return carOrder;
        }

        public void setCarOrder(int carOrder) {
            this.carOrder = carOrder;
        }

        public int getFlightOrderCount() {
            return flightOrderCount;
        }

        public void setFlightOrderCount(int flightOrderCount) {
            this.flightOrderCount = flightOrderCount;
        }

        public int getScenicOrderCount() {
            return scenicOrderCount;
        }

        public void setScenicOrderCount(int scenicOrderCount) {
            this.scenicOrderCount = scenicOrderCount;
        }

        public int getBusOrderCount() {
            return busOrderCount;
        }

        public void setBusOrderCount(int busOrderCount) {
            this.busOrderCount = busOrderCount;
        }

        public int getCommodityFoodOrderCount() {
            return commodityFoodOrderCount;
        }

        public void setCommodityFoodOrderCount(int commodityFoodOrderCount) {
            this.commodityFoodOrderCount = commodityFoodOrderCount;
        }

        public int getCommodityRoomOrderCount() {
            return commodityRoomOrderCount;
        }

        public void setCommodityRoomOrderCount(int commodityRoomOrderCount) {
            this.commodityRoomOrderCount = commodityRoomOrderCount;
        }

        public int getCommodityShoppingOrderCount() {
            return commodityShoppingOrderCount;
        }

        public void setCommodityShoppingOrderCount(int commodityShoppingOrderCount) {
            this.commodityShoppingOrderCount = commodityShoppingOrderCount;
        }

        public int getHotelOrderCount() {
            return hotelOrderCount;
        }

        public void setHotelOrderCount(int hotelOrderCount) {
            this.hotelOrderCount = hotelOrderCount;
        }
    }
}
