/*
 * Immutable pair of a label and an int, both fixed at construction with no setters.
 */
package com.melnorio.travel.bean;

/**
 * 城市列表右侧的索引项：显示的名称和它在城市列表中的位置
 */
public class CarCityGuideBean {
    private String name;
    private int nameCode;

    public CarCityGuideBean(String name, int nameCode) {
        this.name = name;
        this.nameCode = nameCode;
    }

    public String getName() {
        return name;
    }

    public int getNameCode() {
        return nameCode;
    }
}
