/*
 * Pairs a MountainEnum value with a selection flag, for use as one row of a filter list.
 * getMountainList builds a fresh list on each call, so marking items in one list never affects
 * another.
 */
package com.melnorio.travel.bean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSortMountainBean {

    private MountainEnum mountainCode;
    private boolean isCheck;

    public ShoppingSortMountainBean(MountainEnum mountainCode) {
        this.mountainCode = mountainCode;
        this.isCheck = false;
    }

    public MountainEnum getMountainCode() {
        return mountainCode;
    }

    public void setMountainCode(MountainEnum mountainCode) {
        this.mountainCode = mountainCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Builds items in this fixed order: ALL, TH, FN, S, OTHER. Each item starts unchecked from the
     * constructor. A constant added to MountainEnum will not appear here unless it is added to
     * this list.
     */
    public static List<ShoppingSortMountainBean> getMountainList() {
        List<ShoppingSortMountainBean> list = new ArrayList<>();
        list.add(new ShoppingSortMountainBean(MountainEnum.ALL));
        list.add(new ShoppingSortMountainBean(MountainEnum.TH));
        list.add(new ShoppingSortMountainBean(MountainEnum.FN));
        list.add(new ShoppingSortMountainBean(MountainEnum.S));
        list.add(new ShoppingSortMountainBean(MountainEnum.OTHER));
        return list;
    }

}
