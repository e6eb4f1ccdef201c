/*
 * Describes the kinds of passenger identity document, each with an int code and a Chinese display
 * label. getByType and getByName turn a stored code or label back into a constant. Both send
 * anything they don't recognise to CARD_TYPE_OTHER. Both switch on literal values rather than on
 * the fields, so changing a constant through its setters does not change what the lookups return.
 */
package com.melnorio.travel.bean;

public enum PlanePassengerIdentifyTypeEmun {

    CARD_TYPE_IDENTITY(0,"身份证"),
    CARD_TYPE_TEMP_IDENTITY(1,"临时身份证"),
    CARD_TYPE_PASSPORT(2,"护照"),
    CARD_TYPE_OFFICER(3,"军官证"),
    CARD_TYPE_SOLDIER(4,"士兵证"),
    CARD_TYPE_RETURN(5,"回乡证"),
    CARD_TYPE_TAIWAN(6,"台胞证"),
    CARD_TYPE_OTHER(7,"其他");


    private int cardType;
    private String cardName;

    PlanePassengerIdentifyTypeEmun(int cardType, String cardName) {
        this.cardType = cardType;
        this.cardName = cardName;
    }

    /**
     * Codes 0 to 6 map to their own constants. Any other int, including 7, negatives and large
     * values, reaches the default branch. For example, getByType(9) returns CARD_TYPE_OTHER, whose
     * getCardType() is 7.
     */
    public static PlanePassengerIdentifyTypeEmun getByType(int type) {
        PlanePassengerIdentifyTypeEmun emun;
        switch (type) {
            case 0:
                emun = CARD_TYPE_IDENTITY;
                break;
            case 1:
                emun = CARD_TYPE_TEMP_IDENTITY;
                break;
            case 2:
                emun = CARD_TYPE_PASSPORT;
                break;
            case 3:
                emun = CARD_TYPE_OFFICER;
                break;
            case 4:
                emun = CARD_TYPE_SOLDIER;
                break;
            case 5:
                emun = CARD_TYPE_RETURN;
                break;
            case 6:
                emun = CARD_TYPE_TAIWAN;
                break;
            default:
                emun = CARD_TYPE_OTHER;
                break;
        }
        return emun;
    }

    /**
     * A Java switch on a null String throws NullPointerException, so callers must pass a non-null
     * label. Matching is exact on the Chinese labels. An unlisted label, or "其他" itself, falls to
     * the default and returns CARD_TYPE_OTHER.
     */
    public static PlanePassengerIdentifyTypeEmun getByName(String name) {
        PlanePassengerIdentifyTypeEmun emun;
        switch (name) {
            case "身份证":
                emun = CARD_TYPE_IDENTITY;
                break;
            case "临时身份证":
                emun = PlanePassengerIdentifyTypeEmun.CARD_TYPE_TEMP_IDENTITY;
                break;
            case "护照":
                emun = PlanePassengerIdentifyTypeEmun.CARD_TYPE_PASSPORT;
                break;
            case "军官证":
                emun = PlanePassengerIdentifyTypeEmun.CARD_TYPE_OFFICER;
                break;
            case "士兵证":
                emun = CARD_TYPE_SOLDIER;
                break;
            case "回乡证":
                emun = CARD_TYPE_RETURN;
                break;
            case "台胞证":
                emun = CARD_TYPE_TAIWAN;
                break;
            default:
                emun = CARD_TYPE_OTHER;
                break;
        }
        return emun;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the value for every user
     * in the process. getByType still matches on the literal cases, not on this field.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }


}
