/*
 * Holds a placed flight order's details: the flight, insurance picks, passengers as PassengerVO,
 * contact, state, a countdown, the total and a voucher. Of its own classes only VoucherBean
 * implements Serializable. A voucher can therefore be passed on through Java serialization by
 * itself, while the outer order, FlightBean and InsProductsBean cannot.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 根据orderId获取订单详情的返回数据
 */
public class PlaneOrderVO {
    private PlaneOrderVO.FlightBean flight;
    private int id;
    private List<PlaneOrderVO.InsProductsBean> insProducts;
    private String linkMobile;
    /**
     * The order number is text in orderNo, apart from the int id. The state appears twice, as
     * orderState and as statusText.
     */
    private String orderNo;
    private String orderState;
    /**
     * Entries reuse PassengerVO, so each carries its settable selectFlag too; the list is returned
     * without copying.
     */
    private List<PassengerVO> passengerList;
    /**
     * Whole seconds; an absent key reads 0.
     */
    private int remainingSecond;
    private String statusText;
    private String stipulate;
    /**
     * Kept as text, while PlaneOrderSubmitVO keeps its totalAmount as a float.
     */
    private String totalAmount;
    private PlaneOrderVO.VoucherBean voucher;

    public PlaneOrderVO.FlightBean getFlight() {
        return flight;
    }

    public int getId() {
        return id;
    }

    public List<PlaneOrderVO.InsProductsBean> getInsProducts() {
        return insProducts;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public List<PassengerVO> getPassengerList() {
        return passengerList;
    }

    public int getRemainingSecond() {
        return remainingSecond;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStipulate() {
        return stipulate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public PlaneOrderVO.VoucherBean getVoucher() {
        return voucher;
    }

    /**
     * Fuller than the confirm-step flight: it adds airline name and logo, arrival date and time,
     * city names, flight time, plane type and week, with one tax pair instead of two sets.
     * airportTax and fuelTax are ints but parPrice is a String, so combining them means parsing
     * parPrice first.
     */
    public static class FlightBean {
        private String airlineLogo;
        private String airlineName;
        private int airportTax;
        private String arriDate;
        private String arriTime;
        private String depDate;
        private String depTime;
        private String dstAirportName;
        private String dstCityName;
        private String dstJetquay;
        private String flightNo;
        private String flightTime;
        private int fuelTax;
        private String orgAirportName;
        private String orgCityName;
        private String orgJetquay;
        private String parPrice;
        private String planeType;
        private String seatMsg;
        private String week;

        public String getAirlineLogo() {
            return airlineLogo;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public int getAirportTax() {
            return airportTax;
        }

        public String getArriDate() {
            return arriDate;
        }

        public String getArriTime() {
            return arriTime;
        }

        public String getDepDate() {
            return depDate;
        }

        public String getDepTime() {
            return depTime;
        }

        public String getDstAirportName() {
            return dstAirportName;
        }

        public String getDstCityName() {
            return dstCityName;
        }

        public String getDstJetquay() {
            return dstJetquay;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public String getFlightTime() {
            return flightTime;
        }

        public int getFuelTax() {
            return fuelTax;
        }

        public String getOrgAirportName() {
            return orgAirportName;
        }

        public String getOrgCityName() {
            return orgCityName;
        }

        public String getOrgJetquay() {
            return orgJetquay;
        }

        public String getParPrice() {
            return parPrice;
        }

        public String getPlaneType() {
            return planeType;
        }

        public String getSeatMsg() {
            return seatMsg;
        }

        public String getWeek() {
            return week;
        }
    }

    /**
     * Holds only a name and highestPrice text per pick, without the option list or selected id
     * that the confirm step's insurance groups carry.
     */
    public static class InsProductsBean {
        private String highestPrice;
        private String name;

        public String getHighestPrice() {
            return highestPrice;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Besides the amount, kept here as text, it carries a name, mobile, region and address next to
     * content and type.
     */
    public static class VoucherBean implements Serializable {
        private String address;
        private String amount;
        private String content;
        private String mobile;
        private String name;
        private String region;
        private String type;

        public String getAddress() {
            return address;
        }

        public String getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
        }

        public String getType() {
            return type;
        }
    }
}
