/*
 * Facility type filter entry with a name and type code fixed at construction; checkedFlag starts
 * false and is the only field that can change.
 */
package com.melnorio.travel.bean;

/**
 * 景区地图上可筛选的设施类型
 */
public class SightFacilityBean {
    private String name;
    private String typeCode;
    private boolean checkedFlag;

    public SightFacilityBean(String name, String typeCode) {
        this.name = name;
        this.typeCode = typeCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public boolean isCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
    }
}
