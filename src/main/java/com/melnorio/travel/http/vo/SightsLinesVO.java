/*
 * Lists routes, each RoutesBean giving an id, a name, and total hours and mileage held as strings,
 * so those totals are shown as received and need parsing for arithmetic.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SightsLinesVO {
    private List<SightsLinesVO.RoutesBean> routes;

    public List<SightsLinesVO.RoutesBean> getRoutes() {
        return routes;
    }

    public static class RoutesBean {
        private int id;
        private String name;
        private String totalHour;
        private String totalMileage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotalHour() {
            return totalHour;
        }

        public String getTotalMileage() {
            return totalMileage;
        }
    }
}
