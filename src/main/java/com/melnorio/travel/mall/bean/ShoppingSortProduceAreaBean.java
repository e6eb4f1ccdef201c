/*
 * Pairs a produce area constant with a selection flag for the shopping filter. It also supplies
 * the full list of area options, each initially unchecked.
 */
package com.melnorio.travel.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物筛选的商品产地
 */
public class ShoppingSortProduceAreaBean {

    private boolean isCheck;//是否选择
    /**
     * Holds the area constant itself; its getText supplies the label.
     */
    private ProduceAreaEnum text;//商品产地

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
     * Returns a new list on each call, containing all nine area constants in a fixed display
     * order: ALL, EN, HN, HE, HC, HS, WN, WS, GAT. This order differs from the enum's declaration
     * order, so callers must not index the list by ordinal.
     */
    public static List<ShoppingSortProduceAreaBean> getProduceAreaList() {
        List<ShoppingSortProduceAreaBean> produceAreaList = new ArrayList<>();
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.ALL));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.EN));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HN));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HE));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HC));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.HS));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.WN));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.WS));
        produceAreaList.add(new ShoppingSortProduceAreaBean(ProduceAreaEnum.GAT));

        return produceAreaList;
    }
}
