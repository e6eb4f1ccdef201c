/*
 * ALL comes first, so its ordinal is 0; each constant's label is fixed at declaration.
 */
package com.melnorio.travel.bean;

/**
 * 特产筛选的山地；name() 传给后台，text 用于显示
 */
public enum MountainEnum {

    ALL("全部"),
    TH("太行山"),
    FN("伏牛山"),
    S("嵩山"),
    OTHER("其他");

    private String text;

    MountainEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
