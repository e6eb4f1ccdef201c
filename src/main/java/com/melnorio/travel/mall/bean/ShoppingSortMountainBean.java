/*
 * Wraps a mountain constant with a selection flag for the shopping filter. It also builds the
 * filter's option list, with every entry unchecked.
 */
package com.melnorio.travel.mall.bean;

import com.melnorio.travel.bean.MountainEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物筛选的山地
 */
public class ShoppingSortMountainBean {

    /**
     * Starts false in the constructor. Callers toggle it to mark the chosen option.
     */
    private boolean isCheck;//是否选择
    private MountainEnum mountainCode;//山地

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
     * Builds a new list on each call, so selections on one list never carry into the next. The
     * order is ALL, TH, FN, S, then OTHER.
     */
    public static List<ShoppingSortMountainBean> getMountainList() {
        List<ShoppingSortMountainBean> sortMountainList = new ArrayList<>();
        sortMountainList.add(new ShoppingSortMountainBean(MountainEnum.ALL));
        sortMountainList.add(new ShoppingSortMountainBean(MountainEnum.TH));
        sortMountainList.add(new ShoppingSortMountainBean(MountainEnum.FN));
        sortMountainList.add(new ShoppingSortMountainBean(MountainEnum.S));
        sortMountainList.add(new ShoppingSortMountainBean(MountainEnum.OTHER));

        return sortMountainList;
    }
}
