/*
 * Holds two totals, commission and sendee, both as Strings that need parsing before arithmetic.
 */
package com.melnorio.travel.http.vo;

public class DistributionTotalVO {
    private String totalCommission;
    private String totalSendee;

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getTotalSendee() {
        return totalSendee;
    }
}
