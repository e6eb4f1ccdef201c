/*
 * Describes the province, city and county tree as three nested levels: each AreasBean is a
 * province with its cities, and each CitiesBean is a city with its counties. The outer class holds
 * no fields itself; it only groups the nested types. Every level carries an int id and an
 * areaname.
 */
package com.melnorio.library.http.vo;

import java.util.List;

/**
 * 省市区数据：省、市、区县三级
 */
public class AreasVO {
    /**
     * One province. cities is null, not empty, when the JSON omits it, so code walking the tree
     * has to check it before iterating.
     */
    public static class AreasBean {
        private int id;
        /**
         * 省名称*/
        private String areaname;
        private List<CitiesBean> cities;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public List<CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        /**
         * One city inside a province, with its own id and the list of its counties, which is null
         * when the JSON omits it.
         */
        public static class CitiesBean {
            private int id;
            /**
             * 市名称*/
            private String areaname;
            private List<CountriesBean> countries;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public List<CountriesBean> getCountries() {
                return countries;
            }

            public void setCountries(List<CountriesBean> countries) {
                this.countries = countries;
            }

            /**
             * The leaf level: a county carries only its id and name, with no further list.
             */
            public static class CountriesBean {
                private int id;
                /**
                 * 区县名称*/
                private String areaname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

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
