/*
 * Lists hotel room requests, each with an int code and a Chinese description. The codes skip
 * values (0, 2, 8, 10, 11, 12, 15, 16, 18), so ordinal() cannot stand in for getCode(). No lookup
 * from code back to constant is provided.
 */
package com.melnorio.travel.bean;

public enum SpecialRemarkEnum {

    NO_REQUIRE(0, "无要求"),
    NO_SMOKING(2, "尽量安排无烟房"),
    BIG_BED(8, "尽量安排大床"),
    DOUBLE_BED(10, "尽量安排双床房"),
    SMOKING(11, "尽量安排吸烟房"),
    HIGH_FLOOR(12, "尽量高楼层"),
    WINDOW(15, "尽量安排有窗房"),
    QUIET(16, "尽量安排安静房间"),
    NEAR_BY(18, "尽量安排相近房间");

    private int code;
    private String intro;

    SpecialRemarkEnum(int code, String intro) {
        this.code = code;
        this.intro = intro;
    }

    public int getCode() {
        return code;
    }

    public String getIntro() {
        return intro;
    }
}
