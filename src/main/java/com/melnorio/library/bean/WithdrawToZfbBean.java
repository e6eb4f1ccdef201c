/*
 * Holds what the user enters to withdraw to an Alipay account: the account, the real name and the
 * amount. All three are kept as Strings, so the amount is sent exactly as set, and any format or
 * range check has to happen before setWithdrawAmount.
 */
package com.melnorio.library.bean;

/**
 * 提现到支付宝的提交内容
 */
public class WithdrawToZfbBean {
    /**
     * 支付宝账号*/
    private String alipayAccount;
    /**
     * 真实姓名*/
    private String username;
    /**
     * 提现金额*/
    private String withdrawAmount;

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

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
