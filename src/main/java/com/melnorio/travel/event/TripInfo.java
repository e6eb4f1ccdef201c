package com.melnorio.travel.event;

/**
 * Holds three strings, each readable by its own getter.
 */
public class TripInfo {
    private String first;
    private String second;
    private String third;

    /**
     * Arguments come in the order second, first, third, not in field order.
     */
    public TripInfo(String second, String first, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
