/*
 * Holds a flight search result: two tax values and a list of flights. Each flight carries route,
 * time and airline text plus a list of seat options. Only the nested flight and seat beans
 * implement Serializable; FlightVO itself does not, so a single flight can go through Java
 * serialization but the whole result cannot. Every field is read through getters, and none is
 * assigned in this file.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 根据时间，起点机场和目的地机场查询航班列表的返回数据
 */
public class FlightVO {
    /**
     * Airport tax is an int while fuel tax is a String, so adding them needs a parse first.
     */
    private int audletAirportTax;
    private String audletFuelTax;
    private List<FlightVO.FlightsBean> flights;

    public int getAudletAirportTax() {
        return audletAirportTax;
    }

    public String getAudletFuelTax() {
        return audletFuelTax;
    }

    public List<FlightVO.FlightsBean> getFlights() {
        return flights;
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM computes one from the class
     * shape and any field change alters it; copies serialized under an older shape then fail to
     * deserialize.
     */
    public static class FlightsBean implements Serializable {
        private String airlineCode;
        private String airlineLogo;
        private String airlineName;
        private String arriDate;
        private String arriTime;
        /**
         * basePrice is an int, while the seat prices below are floats.
         */
        private int basePrice;
        private String depTime;
        private String dstAirportName;
        private String dstCity;
        private String dstJetquay;
        private String flightNo;
        private String flightTime;
        private String orgAirportName;
        private String orgCity;
        private String orgJetquay;
        /**
         * param1 is held as a String with no interpretation in this class.
         */
        private String param1;
        private String planeType;
        private List<FlightVO.FlightsBean.SeatItemsBean> seatItems;

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getAirlineLogo() {
            return airlineLogo;
        }

        public String getAirlineName() {
            return airlineName;
        }

        public String getArriDate() {
            return arriDate;
        }

        public String getArriTime() {
            return arriTime;
        }

        public int getBasePrice() {
            return basePrice;
        }

        public String getDepTime() {
            return depTime;
        }

        public String getDstAirportName() {
            return dstAirportName;
        }

        public String getDstCity() {
            return dstCity;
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

        public String getOrgAirportName() {
            return orgAirportName;
        }

        public String getOrgCity() {
            return orgCity;
        }

        public String getOrgJetquay() {
            return orgJetquay;
        }

        public String getParam1() {
            return param1;
        }

        public String getPlaneType() {
            return planeType;
        }

        public List<FlightVO.FlightsBean.SeatItemsBean> getSeatItems() {
            return seatItems;
        }

        /**
         * Each seat option is also Serializable, which a FlightsBean needs because its seatItems
         * list is serialized along with it; a non-serializable element would make serialization
         * throw NotSerializableException.
         */
        public static class SeatItemsBean implements Serializable {
            private String discount;
            private float parPrice;
            private String seatCode;
            private String seatMsg;
            private String seatStatus;

            public String getDiscount() {
                return discount;
            }

            public float getParPrice() {
                return parPrice;
            }

            public String getSeatCode() {
                return seatCode;
            }

            public String getSeatMsg() {
                return seatMsg;
            }

            public String getSeatStatus() {
                return seatStatus;
            }
        }
    }
}
