/*
 * Read-only user profile: contact details, names, display texts for gender, career, education,
 * level and marital state, and verification flags. With no setters, every field stays null, false
 * or 0 until filled reflectively, so callers should expect null text fields.
 */
package com.melnorio.travel.http.vo;

public class UserInfoVO {
    private String address;
    /**
     * areaCode is an int, so any leading zeros in a code are lost and cannot be restored from this
     * field.
     */
    private int areaCode;
    /**
     * authentication, bindCreditCard and driverLicenceAuth are primitives, so an absent value
     * cannot be told apart from an explicit false.
     */
    private boolean authentication;
    private String avatar;
    private boolean bindCreditCard;
    /**
     * The birthday is kept as text; no date parsing happens here.
     */
    private String birthday;
    private String careerName;
    private boolean driverLicenceAuth;
    private String educationText;
    private String email;
    private String genderName;
    private int id;
    private String identityCard;
    private String levelName;
    private String maritalName;
    private String mobile;
    private String name;
    private String nickname;
    private String sn;
    private String username;

    public String getAddress() {
        return address;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isBindCreditCard() {
        return bindCreditCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCareerName() {
        return careerName;
    }

    public boolean isDriverLicenceAuth() {
        return driverLicenceAuth;
    }

    public String getEducationText() {
        return educationText;
    }

    public String getEmail() {
        return email;
    }

    public String getGenderName() {
        return genderName;
    }

    public int getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMaritalName() {
        return maritalName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSn() {
        return sn;
    }

    public String getUsername() {
        return username;
    }
}
