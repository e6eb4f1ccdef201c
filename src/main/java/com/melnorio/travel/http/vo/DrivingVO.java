/*
 * Wraps one licence bean with a number and a user name; getDriverLicence returns null when unset,
 * so check it before reading either field.
 */
package com.melnorio.travel.http.vo;

/**
 * 获取司机证信息的返回数据
 */
public class DrivingVO {
    private DrivingVO.DriverLicenceBean driverLicence;

    public DrivingVO.DriverLicenceBean getDriverLicence() {
        return driverLicence;
    }

    public static class DriverLicenceBean {
        private String licenceNo;
        private String userName;

        public String getLicenceNo() {
            return licenceNo;
        }

        public String getUserName() {
            return userName;
        }
    }
}
