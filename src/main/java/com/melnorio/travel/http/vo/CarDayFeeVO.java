/*
 * Wraps a list of per-day fee rows, each giving a day string, whether that day falls during the
 * rental dates, and a float price.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarDayFeeVO {
    private List<CarDayFeeVO.DayFeesBean> dayFees;

    public List<CarDayFeeVO.DayFeesBean> getDayFees() {
        return dayFees;
    }

    public static class DayFeesBean {
        private String day;
        private boolean duringRentDate;
        private float price;

        public String getDay() {
            return day;
        }

        /**
         * This is the only setter in the row, so day is the one field a caller can rewrite after
         * the object exists.
         */
        public void setDay(String day) {
            this.day = day;
        }

        public boolean isDuringRentDate() {
            return duringRentDate;
        }

        public float getPrice() {
            return price;
        }
    }
}
