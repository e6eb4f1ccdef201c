/*
 * Mutable, serializable holder for one bus reservation request: service and trip type, a start
 * date kept as text with a day count, departure and destination city plus address, a list of
 * intermediate-city entries and a list of bus-model requests. Fields are filled through setters
 * and read through getters with no checks, so any field may be null or zero until it is set.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;
import java.util.List;

public class BusReservationBean implements Serializable {
    private String serviceType;
    private String tripType;
    /**
     * Held as an unparsed string, and no date format is enforced here.
     */
    private String startDate;
    /**
     * Primitive int, so it reads 0 until set and cannot tell an unset value apart from zero days.
     */
    private int days;
    private String leaveCityName;
    private String leaveAddress;
    private String destCityName;
    private String destAddress;
    private List<AmongCitiesBean> amongCities;
    private List<BusModelsBean> busModels;


    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }


    public String getLeaveCityName() {
        return leaveCityName;
    }

    public void setLeaveCityName(String leaveCityName) {
        this.leaveCityName = leaveCityName;
    }

    public String getLeaveAddress() {
        return leaveAddress;
    }

    public void setLeaveAddress(String leaveAddress) {
        this.leaveAddress = leaveAddress;
    }


    public String getDestCityName() {
        return destCityName;
    }

    public void setDestCityName(String destCityName) {
        this.destCityName = destCityName;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }


    public List<AmongCitiesBean> getAmongCities() {
        return amongCities;
    }

    public void setAmongCities(List<AmongCitiesBean> amongCities) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // the getter.
        this.amongCities = amongCities;
    }


    public List<BusModelsBean> getBusModels() {
        return busModels;
    }

    public void setBusModels(List<BusModelsBean> busModels) {
        this.busModels = busModels;
    }



    /**
     * Pairs a bus model id with the number requested; both ints default to 0, and it is
     * serializable so it can travel inside the outer bean.
     */
    public static class BusModelsBean implements Serializable{
        /**
         * id : 0
         * reserveAmount : 0
         */

        private int id;
        private int reserveAmount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReserveAmount() {
            return reserveAmount;
        }

        public void setReserveAmount(int reserveAmount) {
            this.reserveAmount = reserveAmount;
        }
    }
}
