/*
 * Pairs a ProduceAreaEnum value with a selection flag, for use as one row of a filter list. Each
 * item starts unchecked, and getProduceAreaList returns a new list of new items on every call, so
 * selections are never shared between lists.
 */
package com.melnorio.travel.bean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSortProduceAreaBean {

    private ProduceAreaEnum text;
    private boolean isCheck;

    public ShoppingSortProduceAreaBean(ProduceAreaEnum text) {
        this.text = text;
        this.isCheck = false;
    }

    public ProduceAreaEnum getText() {
        return text;
    }

    public void setText(ProduceAreaEnum text) {
        this.text = text;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The order here is spelled out by hand: ALL, EN, HN, HE, HC, HS, WN, WS, GAT. That differs
     * from the declaration order in ProduceAreaEnum, so values() cannot replace this method
     * without reordering. A region added to the enum must also be added here to show up.
     */
    public static List<ShoppingSortProduceAreaBean> getProduceAreaList() {
        List<ShoppingSortProduceAreaBean> list = new ArrayList<>();
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.ALL));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.EN));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HN));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HE));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HC));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HS));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.WN));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.WS));
        list.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.GAT));
        return list;
    }
}
