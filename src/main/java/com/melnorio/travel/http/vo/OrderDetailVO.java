/*
 * Groups the detail of one travel order into four nested records (order info, payment info,
 * product and tourist contact), plus a flag for the comment state. Values are set outside the
 * class and read only through getters. A nested record is null when absent, and numeric fields
 * default to 0. Money values are spread across ints, a float and strings, so any arithmetic must
 * convert them to one form first.
 */
package com.melnorio.travel.http.vo;

public class OrderDetailVO {
    /**
     * The boolean default of false also covers a response that omits this field.
     */
    private boolean comment;
    private OrderDetailVO.OrderInfoBean orderInfo;
    private OrderDetailVO.PayInfoBean payInfo;
    private OrderDetailVO.ProductBean product;
    private OrderDetailVO.TouristInfoBean touristInfo;

    public boolean isComment() {
        return comment;
    }

    public OrderDetailVO.OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public OrderDetailVO.PayInfoBean getPayInfo() {
        return payInfo;
    }

    public OrderDetailVO.ProductBean getProduct() {
        return product;
    }

    public OrderDetailVO.TouristInfoBean getTouristInfo() {
        return touristInfo;
    }

    public static class OrderInfoBean {
        private String createDate;
        /**
         * An int, while totalMoney beside it is a string.
         */
        private int depositPayRemaining;
        private String id;
        private String note;
        private String orderSn;
        private String orderStateCode;
        private String orderStateText;
        /**
         * The deadline is kept as a string, with no parsing or format check here.
         */
        private String signDeadline;
        /**
         * The order-level total is a string; PayInfoBean has its own totalMoney field, and the two
         * are not linked.
         */
        private String totalMoney;
        private String tourId;
        private int travelAdult;
        /**
         * Counts and per-person prices are ints; the class computes no total from them and does
         * not check them against totalMoney.
         */
        private int travelAdultPrice;
        private int travelChild;
        private int travelChildPrice;
        private String travelEndDate;
        private String travelStartDate;

        public String getCreateDate() {
            return createDate;
        }

        public int getDepositPayRemaining() {
            return depositPayRemaining;
        }

        public String getId() {
            return id;
        }

        public String getNote() {
            return note;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStateCode() {
            return orderStateCode;
        }

        public String getOrderStateText() {
            return orderStateText;
        }

        public String getSignDeadline() {
            return signDeadline;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTourId() {
            return tourId;
        }

        public int getTravelAdult() {
            return travelAdult;
        }

        public int getTravelAdultPrice() {
            return travelAdultPrice;
        }

        public int getTravelChild() {
            return travelChild;
        }

        public int getTravelChildPrice() {
            return travelChildPrice;
        }

        public String getTravelEndDate() {
            return travelEndDate;
        }

        public String getTravelStartDate() {
            return travelStartDate;
        }
    }

    public static class PayInfoBean {
        /**
         * actualPay and needPay are ints, discount is a float, and price, totalMoney and
         * canceledMoney are strings, so mixed arithmetic needs explicit conversion.
         */
        private int actualPay;
        private String canceledMoney;
        private float discount;
        private int needPay;
        private String payState;
        private String price;
        private String totalMoney;
        /**
         * A count stored as a string.
         */
        private String travelCount;

        public int getActualPay() {
            return actualPay;
        }

        public String getCanceledMoney() {
            return canceledMoney;
        }

        public float getDiscount() {
            return discount;
        }

        public int getNeedPay() {
            return needPay;
        }

        public String getPayState() {
            return payState;
        }

        public String getPrice() {
            return price;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getTravelCount() {
            return travelCount;
        }
    }

    public static class ProductBean {
        /**
         * Reads false when unset, the same as a disabled product, so an omitted flag looks like
         * disabled.
         */
        private boolean enabled;
        private int id;
        private String image;
        private String name;
        /**
         * A second image string separate from image; the class does not fall back from one to the
         * other.
         */
        private String pcImage;
        private String price;

        public boolean isEnabled() {
            return enabled;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPcImage() {
            return pcImage;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class TouristInfoBean {
        private String contactName;
        private String telephone;
        /**
         * Null when unset; nothing here checks the contact values.
         */
        private String wx;

        public String getContactName() {
            return contactName;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getWx() {
            return wx;
        }
    }
}
