/*
 * Plain mutable holder for distribution earnings figures and withdrawal account details, with each
 * value set and read through a paired getter and setter and no logic between them.
 */
package com.melnorio.travel.mall.bean;

/**
 * 分销收益汇总：总收益、可提现余额、冻结余额及提现账户
 */
public class DistributionHistoryVO {
    /**
     * 总收益*/
    private float totalCommissionAmount;
    /**
     * 可提现余额*/
    private float canWithdrawMoney;
    /**
     * 冻结余额*/
    private float freezingAmount;
    /**
     * 最低提现金额*/
    private float lowestMoney;
    /**
     * 支付宝账号*/
    private String alipayAccount;
    /**
     * 真实姓名*/
    private String username;

    public float getTotalCommissionAmount() {
        return totalCommissionAmount;
    }

    public void setTotalCommissionAmount(float totalCommissionAmount) {
        this.totalCommissionAmount = totalCommissionAmount;
    }

    /**
     * No relation between canWithdrawMoney, freezingAmount and totalCommissionAmount is enforced;
     * each setter stores its value as given.
     */
    public float getCanWithdrawMoney() {
        return canWithdrawMoney;
    }

    public void setCanWithdrawMoney(float canWithdrawMoney) {
        this.canWithdrawMoney = canWithdrawMoney;
    }

    public float getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(float freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    /**
     * lowestMoney is stored as given; this class compares no amount against it.
     */
    public float getLowestMoney() {
        return lowestMoney;
    }

    public void setLowestMoney(float lowestMoney) {
        this.lowestMoney = lowestMoney;
    }

    /**
     * The account and username are plain strings with no format checks, and null is accepted.
     */
    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
