/*
 * Lists the speech-rate steps, each pairing a multiplier, a speed string and an icon id. In every
 * constant, the speed string equals the multiplier times 50; for example, 1.2 pairs with "60".
 */
package com.melnorio.travel.bean;

import android.text.TextUtils;

import com.melnorio.travel.R;

public enum XunfeiSpeedEnum {


    SPEED06(0.6, "30", R.mipmap.icon_jingdianxq_yusu06),
    SPEED08(0.8, "40", R.mipmap.icon_jingdianxq_yusu08),
    SPEED10(1.0, "50", R.mipmap.icon_jingdianxq_yusu10),
    SPEED12(1.2, "60", R.mipmap.icon_jingdianxq_yusu12),
    SPEED14(1.4, "70", R.mipmap.icon_jingdianxq_yusu14);

    private double speedTimes;
    private String speed;
    private int icon;

    XunfeiSpeedEnum(double speedTimes, String speed, int icon) {
        this.speedTimes = speedTimes;
        this.speed = speed;
        this.icon = icon;
    }

    public double getSpeedTimes() {
        return speedTimes;
    }

    public String getSpeed() {
        return speed;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Matches on the speed string only, and falls back to SPEED10 for a null, empty or unknown
     * value. For example, "60" returns SPEED12, while "65" or "1.2" returns SPEED10, because the
     * multiplier is never compared.
     */
    public static XunfeiSpeedEnum getSpeedEnumBySpeed(String speed) {
        XunfeiSpeedEnum speedEnum = SPEED10;
        if (!TextUtils.isEmpty(speed)) {
            for (XunfeiSpeedEnum e : XunfeiSpeedEnum.values()) {
                if (e.getSpeed().equals(speed)) {
                    speedEnum = e;
                    break;
                }
            }
        }
        return speedEnum;
    }
}
