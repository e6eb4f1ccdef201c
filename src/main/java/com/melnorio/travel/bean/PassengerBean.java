/*
 * Write-only passenger record filled through six string setters, gender, birthday and identity
 * type among them, stored as given with no format checks; there are no getters.
 */
package com.melnorio.travel.bean;

public class PassengerBean {
    private String birthday;
    private String gender;
    private String identityNo;
    private String identityType;
    private String mobile;
    private String name;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
