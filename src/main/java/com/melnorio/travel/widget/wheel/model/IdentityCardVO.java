package com.melnorio.travel.widget.wheel.model;

/**
 * Pairs an int card code with a card name through plain accessors; neither value is checked, and
 * an unset code reads as 0.
 */
public class IdentityCardVO {
    private int cardCode;
    private String cardName;

    public int getCardCode() {
        return cardCode;
    }

    public void setCardCode(int cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
