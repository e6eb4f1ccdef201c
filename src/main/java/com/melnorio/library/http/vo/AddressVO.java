/*
 * Holds one delivery address: recipient, phone, region string, street detail, post code and a
 * default flag, with id identifying the entry. It is Serializable, so a whole address can be put
 * into an Intent extra or a Bundle.
 */
package com.melnorio.library.http.vo;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressVO implements Serializable {
    /**
     * 地址id*/
    private int id;
    /**
     * 收货人*/
    private String name;
    /**
     * 手机号*/
    private String mobile;
    /**
     * 省市区，以空格分隔*/
    private String region;
    /**
     * 详细地址*/
    private String address;
    /**
     * 邮编*/
    private String postCode;
    /**
     * 是否默认地址*/
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * The getter and setter drop the field's "is" prefix, but Gson binds by field name, so the
     * JSON key stays isDefault.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
