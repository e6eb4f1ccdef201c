package com.melnorio.travel.bean;

public class SightFacilityBean {
    private boolean checkedFlag;
    private String typeCode;

    public boolean isCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
