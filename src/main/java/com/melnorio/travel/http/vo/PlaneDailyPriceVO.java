/*
 * Pairs a departure date, kept as text, with a whole-number ticket price. Unlike most classes
 * here, both fields have setters, and it is Serializable.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;

public class PlaneDailyPriceVO implements Serializable {
    private String depDate;
    private int ticketPrice;

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public int getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }
}
