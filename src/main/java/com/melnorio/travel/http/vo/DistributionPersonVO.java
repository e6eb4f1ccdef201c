/*
 * Holds two user counts and one page of users. The counts are Strings, so they must be parsed
 * before any arithmetic. users wraps the entry list plus a last flag for the final page, and last
 * reads false when unset.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取分销员列表的返回数据
 */
public class DistributionPersonVO {
    private String m1UserCount;
    private String m2UserCount;
    private DistributionPersonVO.UsersBean users;

    public String getM1UserCount() {
        return m1UserCount;
    }

    public String getM2UserCount() {
        return m2UserCount;
    }

    public DistributionPersonVO.UsersBean getUsers() {
        return users;
    }

    public static class UsersBean {
        private List<DistributionPersonVO.UsersBean.ContentBean> content;
        private boolean last;

        public List<DistributionPersonVO.UsersBean.ContentBean> getContent() {
            return content;
        }

        public boolean isLast() {
            return last;
        }

        /**
         * One user entry; level, mobile and regDate are all Strings, and only mobile has a setter,
         * so it alone can be replaced after loading.
         */
        public static class ContentBean {
            private String level;
            private String mobile;
            private String regDate;

            public String getLevel() {
                return level;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRegDate() {
                return regDate;
            }
        }
    }
}
