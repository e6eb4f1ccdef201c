package com.melnorio.travel.http.vo;

public class CarDayFeeVO {
    private String dayFees;

    public String getDayFees() {
        return dayFees;
    }

    public static class DayFeesBean {
        private String day;
        private boolean duringRentDate;
        private float price;

        public String getDay() {
            return day;
        }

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
