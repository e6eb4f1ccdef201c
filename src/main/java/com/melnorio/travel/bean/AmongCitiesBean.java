/*
 * Carries one stop of a route as a city and an address, both set by the constructor and changeable
 * through setters; being Serializable lets it sit inside serialized objects.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;

/**
 * 包车途经地：城市和详细地址
 */
public class AmongCitiesBean implements Serializable {
    private String city;
    private String address;

    public AmongCitiesBean(String city, String address) {
        this.city = city;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
