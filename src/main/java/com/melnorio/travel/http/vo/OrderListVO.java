/*
 * Holds one page of orders as a content list, each entry a ContentBean with payment, state,
 * product and trip fields. Neither class has setters, so values arrive only through reflective
 * mapping of a response and are read back through the getters. An absent key leaves a String or
 * list null, an int or float 0 and a boolean false.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class OrderListVO {
    private List<OrderListVO.ContentBean> content;

    /**
     * Returns the held list itself, so a caller that edits it changes this object; null when the
     * response had no content key.
     */
    public List<OrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Money fields differ in type: actualPay and needPay are kept as text while totalMoney is
         * a float, so comparing them needs a parse first.
         */
        private String actualPay;
        private boolean comment;
        private int id;
        private String needPay;
        private String orderSn;
        private String orderStateCode;
        private String orderStateDesc;
        private String orderStateText;
        private String pcProductImage;
        private int productId;
        private String productName;
        private float totalMoney;
        /**
         * travelAdult is a String while travelChild is an int, so the two counts are read
         * differently.
         */
        private String travelAdult;
        private int travelChild;
        private String travelStartDate;

        public String getActualPay() {
            return actualPay;
        }

        public boolean isComment() {
            return comment;
        }

        public int getId() {
            return id;
        }

        public String getNeedPay() {
            return needPay;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStateCode() {
            return orderStateCode;
        }

        public String getOrderStateDesc() {
            return orderStateDesc;
        }

        public String getOrderStateText() {
            return orderStateText;
        }

        public String getPcProductImage() {
            return pcProductImage;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public float getTotalMoney() {
            return totalMoney;
        }

        public String getTravelAdult() {
            return travelAdult;
        }

        public int getTravelChild() {
            return travelChild;
        }

        public String getTravelStartDate() {
            return travelStartDate;
        }
    }
}
