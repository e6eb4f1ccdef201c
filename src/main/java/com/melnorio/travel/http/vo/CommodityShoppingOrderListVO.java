/*
 * Wraps a list of goods order summaries, each with id, order number, name, image, quantity,
 * specification, freight, total, status, shopping and poi ids, and a comment flag.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 购物类 乡韵质造的返回数据
 */
public class CommodityShoppingOrderListVO {
    private List<CommodityShoppingOrderListVO.ContentBean> content;

    public List<CommodityShoppingOrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String amount;
        private boolean comment;
        /**
         * freight is a String here but an int in the detail record, and amount is a String in
         * both.
         */
        private String freight;
        private int id;
        private String imageUrl;
        private String name;
        /**
         * The order number is named orderSn here and sn in the detail record.
         */
        private String orderSn;
        /**
         * poiId and shoppingId are Strings here but ints in the detail record.
         */
        private String poiId;
        private String shoppingId;
        private String specification;
        private String status;
        private float total;

        public String getAmount() {
            return amount;
        }

        public boolean isComment() {
            return comment;
        }

        public String getFreight() {
            return freight;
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

        public String getOrderSn() {
            return orderSn;
        }

        public String getPoiId() {
            return poiId;
        }

        public String getShoppingId() {
            return shoppingId;
        }

        public String getSpecification() {
            return specification;
        }

        public String getStatus() {
            return status;
        }

        public float getTotal() {
            return total;
        }
    }
}
