/*
 * Mutable address record with a getter and a setter for each field; it is Serializable, and all
 * its fields are strings or primitives, so the whole object can pass through Java serialization.
 */
package com.melnorio.travel.http.vo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 获取快递地址的返回数据
 */
public class AddressVO implements Serializable {
    private String address;
    /**
     * "default" is a Java keyword, so the JSON key of that name is mapped onto isDefault; an
     * absent key leaves it false.
     */
    @SerializedName("default")
    private boolean isDefault;
    /**
     * An absent id stays 0, which cannot be told apart from a real 0.
     */
    private int id;
    private String mobile;
    private String name;
    private String postCode;
    private String region;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
