/*
 * Lists produce regions, each with a Chinese display label. setText replaces a constant's label
 * for every user of that constant in the process.
 */
package com.melnorio.travel.bean;

public enum ProduceAreaEnum {

    ALL("全部"),
    HC("华中"),
    WS("西南"),
    HS("华南"),
    WN("西北"),
    EN("东北"),
    HN("华北"),
    HE("华东"),
    GAT("港澳台");

    private String text;

    ProduceAreaEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }






}
