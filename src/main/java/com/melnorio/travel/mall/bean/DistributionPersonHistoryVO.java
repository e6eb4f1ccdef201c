/*
 * Pairs one page of invited-user entries with a final-page flag; each field on both classes has a
 * getter and a setter.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 邀请记录（分页）
 */
public class DistributionPersonHistoryVO {
    /**
     * 是否最后一页*/
    private boolean last;
    /**
     * content and last are independent: an empty or null list does not mean that last is true.
     */
    private List<ContentBean> content;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * 用户id*/
        private long userId;
        /**
         * 头像*/
        private String avatar;
        /**
         * 手机号*/
        private String mobile;
        /**
         * 注册时间*/
        private String regDate;

        /**
         * userId is a long and defaults to 0, so an entry that was never given an id reads as 0,
         * not null.
         */
        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * regDate is text, unlike the long timestamps in the commission and withdrawal records, so
         * it is shown or parsed as given.
         */
        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }
    }
}
