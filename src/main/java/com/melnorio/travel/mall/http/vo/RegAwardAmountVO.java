/*
 * Holds the response of MallApi.getRegAwardAmount: a single float award amount that reads 0 until
 * it is set.
 */
package com.melnorio.travel.mall.http.vo;

public class RegAwardAmountVO {
    /**
     * 注册奖励
     */
    private float regAwardAmount;

    public float getRegAwardAmount() {
        return regAwardAmount;
    }

    public void setRegAwardAmount(float regAwardAmount) {
        this.regAwardAmount = regAwardAmount;
    }
}
