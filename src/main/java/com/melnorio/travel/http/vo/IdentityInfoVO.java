/*
 * Wraps one identity record with card number, credit score, face image, open id, a pass flag and
 * user name, read only through getters.
 */
package com.melnorio.travel.http.vo;

public class IdentityInfoVO {
    private IdentityInfoVO.IdentityBean identity;

    public IdentityInfoVO.IdentityBean getIdentity() {
        return identity;
    }

    public static class IdentityBean {
        private String cardNo;
        private int creditScore;
        private String faceCardImg;
        private String openId;
        /**
         * Reads false both when the check failed and when the field was never set, since false is
         * the boolean default.
         */
        private boolean passAuth;
        private String userName;

        public String getCardNo() {
            return cardNo;
        }

        public int getCreditScore() {
            return creditScore;
        }

        public String getFaceCardImg() {
            return faceCardImg;
        }

        public String getOpenId() {
            return openId;
        }

        public boolean isPassAuth() {
            return passAuth;
        }

        public String getUserName() {
            return userName;
        }
    }
}
