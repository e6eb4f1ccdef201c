/*
 * Lists the available speech voices, each with a voice name string and two icon ids.
 * getAnnouncerByName turns a stored name back into a constant and falls back to XIAO_YAN2.
 */
package com.melnorio.travel.bean;

import android.text.TextUtils;

import com.melnorio.travel.R;

public enum XunfeiAnnouncerEnum {

    /**
     * The constructor takes selectIcon before unselectIcon, so each "_pre" id becomes the selected
     * icon and each "_nor" id the unselected one.
     */
    XIAO_YAN("xiaoyan", R.mipmap.icon_peiyin01_xiaoyan_pre, R.mipmap.icon_peiyin01_xiaoyan_nor),
    XIAO_YAN2("xiaoyan2", R.mipmap.icon_peiyin02_xiaoyan2_pre, R.mipmap.icon_peiyin02_xiaoyan2_nor),
    XIAO_QI("xiaoqi",  R.mipmap.icon_peiyin03_xiaoqi_pre, R.mipmap.icon_peiyin03_xiaoqi_nor),
    XIAO_YU("xiaoyu",  R.mipmap.icon_peiyin04_xiaoyu_pre, R.mipmap.icon_peiyin04_xiaoyu_nor),
    XIAO_FENG("xiaofeng",  R.mipmap.icon_peiyin05_xiaofeng_pre, R.mipmap.icon_peiyin05_xiaofeng_nor),
    XIAO_XIN("xiaoxin",  R.mipmap.icon_peiyin06_xiaoxin_pre, R.mipmap.icon_peiyin06_xiaoxin_nor),
    XIAO_KUN("xiaokun",  R.mipmap.icon_peiyin07_xiaokun_pre, R.mipmap.icon_peiyin07_xiaokun_nor);

    private String name;
    private int selectIcon;
    private int unselectIcon;

    XunfeiAnnouncerEnum(String name, int selectIcon, int unselectIcon) {
        this.name = name;
        this.selectIcon = selectIcon;
        this.unselectIcon = unselectIcon;
    }

    public String getName() {
        return name;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnselectIcon() {
        return unselectIcon;
    }

    /**
     * A null or empty name returns XIAO_YAN2, not the first constant, XIAO_YAN. Otherwise the
     * constants are scanned in declaration order using exact, case-sensitive equality. For
     * example, "xiaoqi" returns XIAO_QI, while "XiaoQi" or any unknown name returns XIAO_YAN2.
     */
    public static XunfeiAnnouncerEnum getAnnouncerByName(String name) {
        XunfeiAnnouncerEnum announcer = XIAO_YAN2;
        if (!TextUtils.isEmpty(name)) {
            for (XunfeiAnnouncerEnum e : XunfeiAnnouncerEnum.values()) {
                if (e.getName().equals(name)) {
                    announcer = e;
                    break;
                }
            }
        }
        return announcer;
    }
}
