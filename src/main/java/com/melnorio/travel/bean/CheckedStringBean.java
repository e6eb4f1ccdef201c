package com.melnorio.travel.bean;

public class CheckedStringBean {
    private boolean check;
    private String id;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
