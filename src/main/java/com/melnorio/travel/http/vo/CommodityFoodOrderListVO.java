/*
 * Wraps a list of order summaries, each a shorter form of the detail record with id, sn, name,
 * image, quantity, status, use date and pay amount.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 美食类（安徽探秘）的返回数据
 */
public class CommodityFoodOrderListVO {
    private List<CommodityFoodOrderListVO.ContentBean> content;

    public List<CommodityFoodOrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * amount is a String, so quantity arithmetic needs parsing.
         */
        private String amount;
        private boolean comment;
        /**
         * foodId and poiId are Strings here while the detail record holds them as ints, so passing
         * one to the other needs conversion.
         */
        private String foodId;
        /**
         * id is an int here but a String in the detail record.
         */
        private int id;
        private String imageUrl;
        private String name;
        private float payAmount;
        private String poiId;
        private String sn;
        private String status;
        private String useDate;

        public String getAmount() {
            return amount;
        }

        public boolean isComment() {
            return comment;
        }

        public String getFoodId() {
            return foodId;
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

        public float getPayAmount() {
            return payAmount;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getSn() {
            return sn;
        }

        public String getStatus() {
            return status;
        }

        public String getUseDate() {
            return useDate;
        }
    }
}
