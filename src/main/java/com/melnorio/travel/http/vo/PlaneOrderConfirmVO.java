/*
 * Gathers what is shown before a flight order is placed: the flight and its fares, insurance
 * groups each with their own product options, a contact mobile, terms text and a voucher. The
 * outer class and every nested bean implement Serializable, so the whole graph can be handed on in
 * one piece as long as the list instances it holds are serializable too. Apart from the insurance
 * group's selected product id, all fields are read-only after mapping.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 下单前确定订单信息的返回数据
 */
public class PlaneOrderConfirmVO implements Serializable {
    private PlaneOrderConfirmVO.FlightBean flight;
    private List<PlaneOrderConfirmVO.InsProductsBean> insProducts;
    private String linkMobile;
    private String stipulate;
    private PlaneOrderConfirmVO.VoucherBean voucher;

    public PlaneOrderConfirmVO.FlightBean getFlight() {
        return flight;
    }

    public List<PlaneOrderConfirmVO.InsProductsBean> getInsProducts() {
        return insProducts;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public String getStipulate() {
        return stipulate;
    }

    public PlaneOrderConfirmVO.VoucherBean getVoucher() {
        return voucher;
    }

    /**
     * Fares come in two parallel sets of three whole-number ints, audlet* and child*, each a par
     * price, airport tax and fuel tax. Departure date and time are kept as separate strings, and
     * the jetquay fields are text beside each airport name.
     */
    public static class FlightBean implements Serializable {
        private int audletAirportTax;
        private int audletFuelTax;
        private int audletParPrice;
        private int childAirportTax;
        private int childFuelTax;
        private int childParPrice;
        private String depDate;
        private String depTime;
        private String dstAirportName;
        private String dstJetquay;
        private String flightNo;
        private String orgAirportName;
        private String orgJetquay;
        private String seatMsg;

        public int getAudletAirportTax() {
            return audletAirportTax;
        }

        public int getAudletFuelTax() {
            return audletFuelTax;
        }

        public int getAudletParPrice() {
            return audletParPrice;
        }

        public int getChildAirportTax() {
            return childAirportTax;
        }

        public int getChildFuelTax() {
            return childFuelTax;
        }

        public int getChildParPrice() {
            return childParPrice;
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

        public String getDstJetquay() {
            return dstJetquay;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public String getOrgAirportName() {
            return orgAirportName;
        }

        public String getOrgJetquay() {
            return orgJetquay;
        }

        public String getSeatMsg() {
            return seatMsg;
        }
    }

    /**
     * One insurance group: insTypeProducts lists its options, and selectedProductId holds an int
     * of the same kind each option exposes through getProductId.
     */
    public static class InsProductsBean implements Serializable {
        private List<PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean> insTypeProducts;
        private String name;
        /**
         * Reads 0 when the response omits it. Its setter lets it change after mapping, which makes
         * it the one mutable value in this class graph.
         */
        private int selectedProductId;

        public List<PlaneOrderConfirmVO.InsProductsBean.InsTypeProductsBean> getInsTypeProducts() {
            return insTypeProducts;
        }

        public String getName() {
            return name;
        }

        public int getSelectedProductId() {
            return selectedProductId;
        }

        /**
         * Stores the value as given without checking it against insTypeProducts, so an id that no
         * option carries is accepted.
         */
        public void setSelectedProductId(int selectedProductId) {
            this.selectedProductId = selectedProductId;
        }

        /**
         * An option's ageLimit and highestPrice are kept as text, so numeric checks on them need
         * parsing first.
         */
        public static class InsTypeProductsBean implements Serializable {
            private String ageLimit;
            private String className;
            private String highestPrice;
            private String name;
            private int productId;
            private String specialNote;

            public String getAgeLimit() {
                return ageLimit;
            }

            public String getClassName() {
                return className;
            }

            public String getHighestPrice() {
                return highestPrice;
            }

            public String getName() {
                return name;
            }

            public int getProductId() {
                return productId;
            }

            public String getSpecialNote() {
                return specialNote;
            }
        }
    }

    /**
     * amount is a float here, whereas PlaneOrderVO's voucher keeps amount as a String, so the two
     * voucher classes are not interchangeable.
     */
    public static class VoucherBean implements Serializable {
        private float amount;
        private String content;
        private String type;

        public float getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
