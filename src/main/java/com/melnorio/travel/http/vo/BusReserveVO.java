/*
 * One order record made of four parts: the booked vehicle models, the order itself, two protocol
 * links and the contact user. No class here has a setter or a constructor, so values arrive only
 * reflectively, as through Gson; absent parts stay null, and callers must check them before
 * reading nested fields. Every nested class implements Serializable, which Java serialization
 * requires of each object reachable from the outer one.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 手动新建订单POST；获取订单详情的返回数据
 */
public class BusReserveVO implements Serializable {
    /**
     * Each entry describes a model and its reserved amount, all as strings.
     */
    private List<BusReserveVO.BusModelsBean> busModels;
    private BusReserveVO.BusOrderBean busOrder;
    private BusReserveVO.ProtocolsBean protocols;
    private BusReserveVO.UserBean user;

    public List<BusReserveVO.BusModelsBean> getBusModels() {
        return busModels;
    }

    public BusReserveVO.BusOrderBean getBusOrder() {
        return busOrder;
    }

    public BusReserveVO.ProtocolsBean getProtocols() {
        return protocols;
    }

    public BusReserveVO.UserBean getUser() {
        return user;
    }

    public static class BusModelsBean implements Serializable {
        private String modelDesc;
        /**
         * Amounts and prices are strings; any sum or product needs parsing by the caller.
         */
        private String reserveAmount;
        private String seatAmount;
        private String sizeText;
        private String typeText;
        private String unitPrice;

        public String getModelDesc() {
            return modelDesc;
        }

        public String getReserveAmount() {
            return reserveAmount;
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

        public String getUnitPrice() {
            return unitPrice;
        }
    }

    public static class BusOrderBean implements Serializable {
        /**
         * Entries keep the order they were sent in, and each has only a name and an address.
         */
        private List<BusReserveVO.BusOrderBean.AmongCitiesBean> amongCities;
        /**
         * Days and dates are strings; no format or range is checked.
         */
        private String days;
        private String destAddress;
        private String destCityName;
        /**
         * The only numeric field of the order; it stays 0 when absent.
         */
        private int id;
        private String leaveAddress;
        private String leaveCityName;
        /**
         * The status comes in three string forms, a value, a description and a text, and nothing
         * here keeps them consistent.
         */
        private String orderStatus;
        private String orderStatusDesc;
        private String orderStatusText;
        /**
         * refundPrice and totalPrice are strings; an absent one stays null rather than 0.
         */
        private String refundPrice;
        private String serviceType;
        private String startDate;
        private String totalPrice;
        /**
         * tripType has a text companion, while serviceType does not.
         */
        private String tripType;
        private String tripTypeText;

        public List<BusReserveVO.BusOrderBean.AmongCitiesBean> getAmongCities() {
            return amongCities;
        }

        public String getDays() {
            return days;
        }

        public String getDestAddress() {
            return destAddress;
        }

        public String getDestCityName() {
            return destCityName;
        }

        public int getId() {
            return id;
        }

        public String getLeaveAddress() {
            return leaveAddress;
        }

        public String getLeaveCityName() {
            return leaveCityName;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTripType() {
            return tripType;
        }

        public String getTripTypeText() {
            return tripTypeText;
        }

        public static class AmongCitiesBean implements Serializable {
            private String address;
            private String name;

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class ProtocolsBean implements Serializable {
        /**
         * Both protocol parts have the same text and url shape but are separate classes, so one
         * cannot be assigned to the other.
         */
        private BusReserveVO.ProtocolsBean.PricePBean priceP;
        private BusReserveVO.ProtocolsBean.ServicePBean serviceP;

        public BusReserveVO.ProtocolsBean.PricePBean getPriceP() {
            return priceP;
        }

        public BusReserveVO.ProtocolsBean.ServicePBean getServiceP() {
            return serviceP;
        }

        public static class PricePBean implements Serializable {
            /**
             * url is kept as given; nothing checks whether it is absolute or relative.
             */
            private String text;
            private String url;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ServicePBean implements Serializable {
            private String text;
            private String url;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Contact data is returned as strings; the mobile number is not validated here.
     */
    public static class UserBean implements Serializable {
        private String mobile;
        private String name;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }
    }
}
