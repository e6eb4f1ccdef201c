/*
 * A three-level region tree: each top-level area holds cities, and each city holds a countries
 * list of named leaves. The outer class exposes only a getter, while the nested levels let their
 * names and child lists be replaced. Every level implements Serializable because Java
 * serialization of the outer object fails with NotSerializableException if the class of any
 * reachable nested object does not.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取省市区信息的返回数据
 */
public class AreasVO implements java.io.Serializable {
    private List<AreasVO.AreasBean> areas;

    public List<AreasVO.AreasBean> getAreas() {
        return areas;
    }

    public static class AreasBean implements java.io.Serializable {
        private String areaname;
        private List<AreasVO.AreasBean.CitiesBean> cities;
        /**
         * id has a getter but no setter, so only deserialization sets it; the leaf level has no id
         * at all, only a name.
         */
        private int id;

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public List<AreasVO.AreasBean.CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<AreasVO.AreasBean.CitiesBean> cities) {
            this.cities = cities;
        }

        public int getId() {
            return id;
        }

        public static class CitiesBean implements java.io.Serializable {
            private String areaname;
            private List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries;
            private int id;

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public List<AreasVO.AreasBean.CitiesBean.CountriesBean> getCountries() {
                return countries;
            }

            /**
             * Replacing the list swaps it whole; the old entries are not merged in.
             */
            public void setCountries(List<AreasVO.AreasBean.CitiesBean.CountriesBean> countries) {
                this.countries = countries;
            }

            public int getId() {
                return id;
            }

            public static class CountriesBean implements java.io.Serializable {
                private String areaname;

                public String getAreaname() {
                    return areaname;
                }

                public void setAreaname(String areaname) {
                    this.areaname = areaname;
                }
            }
        }
    }
}
