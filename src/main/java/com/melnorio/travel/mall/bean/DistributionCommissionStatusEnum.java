/*
 * Maps commission status codes (freezing, valid or invalid) to constants that carry display text.
 * A lookup turns a raw code back into its constant by scanning the constants in declaration order.
 */
package com.melnorio.travel.mall.bean;

import android.text.TextUtils;

/**
 * 分销佣金状态
 */
public enum DistributionCommissionStatusEnum {

    freezing("freezing", "冻结中"),//freezing,valid,invalid
    valid("valid", "已结算"),
    invalid("invalid", "已取消");

    private String code;
    private String text;

    DistributionCommissionStatusEnum(String code,String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    /**
     * Codes live on shared enum constants, so changing one here alters every later lookup.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Uses an exact, case-sensitive match on code. A null, empty or unmatched code yields invalid,
     * so an unknown value shows as cancelled instead of failing.
     */
    public static DistributionCommissionStatusEnum getDistributionCommissionStatusByCode(String code){
        DistributionCommissionStatusEnum distributionCommissionStatusEnum = DistributionCommissionStatusEnum.invalid;
        if (!TextUtils.isEmpty(code)){
            for (DistributionCommissionStatusEnum commissionStatusEnum : DistributionCommissionStatusEnum.values()) {
                if (commissionStatusEnum.getCode().equals(code)){
                    distributionCommissionStatusEnum = commissionStatusEnum;
                    break;
                }
            }
        }

        return distributionCommissionStatusEnum;
    }
}
