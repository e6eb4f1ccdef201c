/*
 * Holds a list of order summaries. Each ContentBean gives the booking count, comment flag, id,
 * image, order number, product and scenic ids and names, start time, status code and text, and
 * total amount.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取景区订单列表的返回数据
 */
public class TicketSightsOrderListVO {
    private List<TicketSightsOrderListVO.ContentBean> content;

    public List<TicketSightsOrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * bookNumber and totalAmount are strings here, while TicektSightsOrderDetailVO holds them
         * as an int and a float. Moving a value between the two needs parsing, for example "2" to
         * 2 and "99.50" to 99.5f.
         */
        private String bookNumber;
        private boolean comment;
        private int id;
        private String imageUrl;
        private String orderNo;
        private int productId;
        private String productName;
        private String scenicId;
        private String scenicName;
        private String startTime;
        /**
         * statusCode is a String, so compare it with equals rather than ==.
         */
        private String statusCode;
        private String statusText;
        private String totalAmount;

        public String getBookNumber() {
            return bookNumber;
        }

        public boolean isComment() {
            return comment;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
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

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
