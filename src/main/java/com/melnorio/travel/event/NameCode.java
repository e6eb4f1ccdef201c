package com.melnorio.travel.event;

/**
 * Pairs a city name with its area code. Both are null until set.
 */
public class NameCode {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
