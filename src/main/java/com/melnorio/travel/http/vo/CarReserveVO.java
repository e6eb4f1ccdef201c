/*
 * Gathers the details of a car reservation: model and configuration text, deposit text, rental
 * start and end strings with a day count, pickup and drop-off addresses, and two lists of cost and
 * option rows. The outer class and both nested row types implement Serializable, so the object can
 * be serialized whole. Only the two fields with setters can be changed after creation; every other
 * value is read-only through its getter.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

public class CarReserveVO implements Serializable {
    private String brandModel;
    private String carConfig;
    private String carDeposit;
    private String carDepositDesc;
    private String carModelImage;
    private List<CarReserveVO.CostsBean> costs;
    /**
     * Held as a float while prepaid and the row amounts are ints, so any arithmetic mixing them
     * promotes to float.
     */
    private float depositReduct;
    private String endDate;
    private List<CarReserveVO.OptionsBean> options;
    private int prepaid;
    /**
     * Stored separately from startDate and endDate; nothing in this class derives one from the
     * others or checks that they agree.
     */
    private int rentDays;
    private String sendCarAddr;
    private String sendCarP;
    private String startDate;
    private String storeName;
    private String takeCarAddr;
    private String takeCarP;

    public String getBrandModel() {
        return brandModel;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public String getCarDeposit() {
        return carDeposit;
    }

    public String getCarDepositDesc() {
        return carDepositDesc;
    }

    public String getCarModelImage() {
        return carModelImage;
    }

    public List<CarReserveVO.CostsBean> getCosts() {
        return costs;
    }

    public float getDepositReduct() {
        return depositReduct;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<CarReserveVO.OptionsBean> getOptions() {
        return options;
    }

    public int getPrepaid() {
        return prepaid;
    }

    public int getRentDays() {
        return rentDays;
    }

    public String getSendCarAddr() {
        return sendCarAddr;
    }

    public String getSendCarP() {
        return sendCarP;
    }

    public void setSendCarP(String sendCarP) {
        this.sendCarP = sendCarP;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTakeCarAddr() {
        return takeCarAddr;
    }

    public String getTakeCarP() {
        return takeCarP;
    }

    public void setTakeCarP(String takeCarP) {
        this.takeCarP = takeCarP;
    }

    /**
     * CostsBean and OptionsBean declare the same three fields but are separate types, so a row of
     * one cannot be placed in the other's list.
     */
    public static class CostsBean implements Serializable {
        private int amount;
        private String name;
        private String remark;

        public int getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class OptionsBean implements Serializable {
        private int amount;
        private String name;
        private String remark;

        public int getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
