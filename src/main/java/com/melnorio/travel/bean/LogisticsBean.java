/*
 * Holds one tracking station string, readable but never assigned in this class.
 */
package com.melnorio.travel.bean;

public class LogisticsBean {
    private String acceptStation;

    public String getAcceptStation() {
        return acceptStation;
    }
}
