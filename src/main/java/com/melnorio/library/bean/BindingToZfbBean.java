/*
 * Data holder for a request to bind an Alipay account. It carries the account, the real name, the
 * mobile number and the SMS code as plain strings with getters and setters; nothing here checks or
 * formats them.
 */
package com.melnorio.library.bean;

/**
 * 绑定支付宝账户的提交内容
 */
public class BindingToZfbBean {
    /**
     * 支付宝账号*/
    private String alipayAccount;
    /**
     * 真实姓名*/
    private String username;
    /**
     * 手机号*/
    private String mobile;
    /**
     * 短信验证码*/
    private String verifyCode;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
