package com.melnorio.travel.widget.wheel.model;

/**
 * Holds a sex label and its int code through plain accessors; an unset code reads as 0 and an
 * unset label as null.
 */
public class SexVO {
    private String sex;
    private int sexCode;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSexCode() {
        return sexCode;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
    }
}
