/*
 * Holds booking prices: a deposit percent as a double and a list of date ranges, each with adult
 * and child prices, minimum counts and stock. Its PricesBean is its own class, separate from
 * ProductDetailVO's, and adds endDate and the adult and child fields.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class ProductReserveVO {
    /**
     * A double with no range check; an absent key reads 0.0.
     */
    private double depositPercent;
    private List<ProductReserveVO.PricesBean> prices;

    public double getDepositPercent() {
        return depositPercent;
    }

    public List<ProductReserveVO.PricesBean> getPrices() {
        return prices;
    }

    public static class PricesBean {
        private int adultMinPerson;
        private int adultPrice;
        private int childMinPerson;
        private int childPrice;
        private String endDate;
        private boolean existStock;
        /**
         * price sits beside adultPrice and childPrice as a third int, and nothing here relates
         * them.
         */
        private int price;
        private String restStock;
        private String startDate;

        public int getAdultMinPerson() {
            return adultMinPerson;
        }

        public int getAdultPrice() {
            return adultPrice;
        }

        public int getChildMinPerson() {
            return childMinPerson;
        }

        public int getChildPrice() {
            return childPrice;
        }

        public String getEndDate() {
            return endDate;
        }

        public boolean isExistStock() {
            return existStock;
        }

        public int getPrice() {
            return price;
        }

        public String getRestStock() {
            return restStock;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
