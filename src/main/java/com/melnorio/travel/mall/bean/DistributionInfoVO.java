/*
 * Mutable holder for distribution summary figures, an invite link, a mobile number and a list of
 * statement lines, each with a plain getter and setter.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 分销首页信息
 */
public class DistributionInfoVO {
    /**
     * 邀请人数*/
    private int inviteRecord;
    /**
     * 累计佣金*/
    private float commissionAmount;
    /**
     * 分享注册奖励*/
    private float regAwardAmount;
    /**
     * 邀请注册链接*/
    private String regUrl;
    /**
     * 手机号*/
    private String mobile;
    /**
     * 分销说明*/
    private List<String> statements;

    /**
     * inviteRecord is an int count and reads 0 until it is set.
     */
    public int getInviteRecord() {
        return inviteRecord;
    }

    public void setInviteRecord(int inviteRecord) {
        this.inviteRecord = inviteRecord;
    }

    /**
     * commissionAmount and regAwardAmount are floats, so display code should format them: 12.3f
     * prints as 12.3 but holds about 12.30000019.
     */
    public float getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(float commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public float getRegAwardAmount() {
        return regAwardAmount;
    }

    public void setRegAwardAmount(float regAwardAmount) {
        this.regAwardAmount = regAwardAmount;
    }

    public String getRegUrl() {
        return regUrl;
    }

    public void setRegUrl(String regUrl) {
        this.regUrl = regUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getStatements() {
        return statements;
    }

    public void setStatements(List<String> statements) {
        this.statements = statements;
    }
}
