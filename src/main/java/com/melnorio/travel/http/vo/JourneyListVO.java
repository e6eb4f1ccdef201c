/*
 * Lists the user's tours, each with id, name, image, start and end date strings and a state code.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class JourneyListVO {
    private List<JourneyListVO.UserToursBean> userTours;

    public List<JourneyListVO.UserToursBean> getUserTours() {
        return userTours;
    }

    public static class UserToursBean {
        /**
         * Dates are plain strings with no format check here.
         */
        private String endDate;
        private int id;
        private String image;
        private String name;
        private String startDate;
        /**
         * The state code is a string, so compare it with equals rather than ==; it is null when
         * unset.
         */
        private String stateCode;

        public String getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStateCode() {
            return stateCode;
        }
    }
}
