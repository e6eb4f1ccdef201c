/*
 * Carries a cart checkout submission. An outer object holds the client type and order source and
 * wraps a list of OrderBean, one per shop. Each OrderBean wraps a list of ShoppingBean lines, each
 * with an item id, an optional specification and a quantity. Values only go in through setters and
 * come out through getters. No method here checks or derives anything, so any validation has to
 * happen before the object is submitted.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 购物车结算的提交内容：每个店铺一个订单
 */
public class OrderSubmitBean {
    /**
     * 客户端类型*/
    private String clientType;
    /**
     * 订单来源*/
    private String orderSource;
    /**
     * 各店铺的订单*/
    private List<OrderBean> orders;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * submission. It is null until setOrders is called.
     */
    public List<OrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    /**
     * Groups everything for one shop. addressId is a primitive int, so an unset address reads as 0
     * rather than null. couponId is a String and stays null when no coupon is used.
     */
    public static class OrderBean {
        /**
         * 店铺id*/
        private long poiId;
        /**
         * 收货地址id*/
        private int addressId;
        /**
         * 优惠券id，不用券时为空*/
        private String couponId;
        /**
         * 买家留言*/
        private String remark;
        /**
         * 商品*/
        private List<ShoppingBean> shoppings;

        public long getPoiId() {
            return poiId;
        }

        public void setPoiId(long poiId) {
            this.poiId = poiId;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<ShoppingBean> getShoppings() {
            return shoppings;
        }

        public void setShoppings(List<ShoppingBean> shoppings) {
            this.shoppings = shoppings;
        }

        /**
         * specificationId is an Integer, so "no specification" is null and stays distinct from a
         * real id of 0. An unset total reads as 0.
         */
        public static class ShoppingBean {
            /**
             * 商品id*/
            private long shoppingId;
            /**
             * 规格id，无规格时为空*/
            private Integer specificationId;
            /**
             * 数量*/
            private int total;

            public long getShoppingId() {
                return shoppingId;
            }

            public void setShoppingId(long shoppingId) {
                this.shoppingId = shoppingId;
            }

            public Integer getSpecificationId() {
                return specificationId;
            }

            public void setSpecificationId(Integer specificationId) {
                this.specificationId = specificationId;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
