/*
 * Holds a list of order summaries, each with car details, prices, status, store and a nested list
 * of bus models. Unlike VOrderDetailVO, none of these classes is Serializable and the money fields
 * are floats, so a summary cannot go through Java serialization and cannot be swapped in for the
 * detail type.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 订单列表的返回数据
 */
public class VOrderListVO {
    private List<VOrderListVO.ContentBean> content;

    public List<VOrderListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String brandModel;
        private List<VOrderListVO.ContentBean.BusModelsBean> busModels;
        private String carConfig;
        /**
         * carDeposit, rentFee and totalPrice are floats, which hold about seven significant
         * digits: 123456.78 is stored as 123456.78125, and sums can drift by small fractions.
         */
        private float carDeposit;
        private String carId;
        private String carModelImage;
        private boolean comment;
        private int id;
        private String leaveAddress;
        /**
         * orderStatus and orderStatusText sit beside statusCode and statusText; the class keeps
         * both pairs without relating them.
         */
        private String orderStatus;
        private String orderStatusText;
        private float rentFee;
        private String sn;
        private String startDate;
        private String statusCode;
        private String statusText;
        /**
         * storeId is an int here but a String in VOrderDetailVO.
         */
        private int storeId;
        private String storeName;
        /**
         * totalPrice is not computed from rentFee and carDeposit here; it holds whatever value was
         * filled in.
         */
        private float totalPrice;

        public String getBrandModel() {
            return brandModel;
        }

        public List<VOrderListVO.ContentBean.BusModelsBean> getBusModels() {
            return busModels;
        }

        public String getCarConfig() {
            return carConfig;
        }

        public float getCarDeposit() {
            return carDeposit;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarModelImage() {
            return carModelImage;
        }

        public boolean isComment() {
            return comment;
        }

        public int getId() {
            return id;
        }

        public String getLeaveAddress() {
            return leaveAddress;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public float getRentFee() {
            return rentFee;
        }

        public String getSn() {
            return sn;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusText() {
            return statusText;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        /**
         * One bus model for the order; seatAmount is text, so numeric use needs parsing, which can
         * fail on non-digits.
         */
        public static class BusModelsBean {
            private String image;
            private String name;
            private String seatAmount;
            private String sizeText;
            private String typeText;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSeatAmount() {
                return seatAmount;
            }

            public String getSizeText() {
                return sizeText;
            }

            public String getTypeText() {
                return typeText;
            }
        }
    }
}
