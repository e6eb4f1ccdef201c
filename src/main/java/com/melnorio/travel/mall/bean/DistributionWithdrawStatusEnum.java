/*
 * Maps withdrawal application status codes (apply, pass and reject) to constants with display
 * text. A lookup resolves a raw code string back to its constant.
 */
package com.melnorio.travel.mall.bean;

import android.text.TextUtils;

/**
 * 分销提现申请状态
 */
public enum DistributionWithdrawStatusEnum {

    apply("apply", "申请中"),//apply,pass,reject
    pass("pass", "已通过"),
    reject("reject", "未通过");

    private String code;
    private String text;

    DistributionWithdrawStatusEnum(String code,String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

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
     * Compares codes with case-sensitive equals in declaration order. Null, empty or unknown input
     * falls back to apply, so an unrecognised value reads as still under application.
     */
    public static DistributionWithdrawStatusEnum getDistributionWithdrawStatusByCode(String code){
        DistributionWithdrawStatusEnum distributionWithdrawStatusEnum = DistributionWithdrawStatusEnum.apply;
        if (!TextUtils.isEmpty(code)){
            for (DistributionWithdrawStatusEnum withdrawStatusEnum : DistributionWithdrawStatusEnum.values()) {
                if (withdrawStatusEnum.getCode().equals(code)){
                    distributionWithdrawStatusEnum = withdrawStatusEnum;
                    break;
                }
            }
        }

        return distributionWithdrawStatusEnum;
    }
}
