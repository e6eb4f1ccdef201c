/*
 * Describes one traveller with identity, contact and birth details. It is Serializable so it can
 * be passed whole. selectFlag is the only field with a setter, so a selection can be toggled on a
 * mapped instance while the rest stays as received.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;

/**
 * 获取旅客信息；获取乘客信息的返回数据
 */
public class PassengerVO implements Serializable {
    private String birthday;
    private String gender;
    private int id;
    private String identityNo;
    private String identityType;
    private String mobile;
    private String name;
    private boolean selectFlag;
    private String type;

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    /**
     * Flips only this object's flag; nothing else in the class reacts to it.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public String getType() {
        return type;
    }
}
