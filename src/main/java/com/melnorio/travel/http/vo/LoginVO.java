/*
 * Carries a login result: a token string and a nested user record with email, id, mobile and
 * nickname, all read only through getters.
 */
package com.melnorio.travel.http.vo;

public class LoginVO {
    /**
     * Null when unset; nothing here checks the token's content.
     */
    private String token;
    private LoginVO.UserBean user;

    public String getToken() {
        return token;
    }

    public LoginVO.UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String email;
        private int id;
        private String mobile;
        private String nickname;

        public String getEmail() {
            return email;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
