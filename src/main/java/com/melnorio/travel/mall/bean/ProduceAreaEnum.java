package com.melnorio.travel.mall.bean;

/**
 * 商品产地（华中 -> HC）（西南 -> WS）（华南 -> HS）（华东 -> HE）（华北 -> HN）（东北 -> EN）（西北 -> WN）（港澳台 -> GAT）
 */
public enum ProduceAreaEnum {

    /**
     * ALL is the no-filter choice. The filter list in ShoppingSortProduceAreaBean sets its own
     * order rather than following this declaration order.
     */
    ALL("全部"),//全部
    HC("华中"),//华中 -> HC
    WS("西南"),//西南 -> WS
    HS("华南"),//华南 -> HS
    WN("西北"),//西北 -> WN
    EN("东北"),//东北 -> EN
    HN("华北"),//华北 -> HN
    HE("华东"),//华东 -> HE
    GAT("港澳台");//港澳台 -> GAT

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
