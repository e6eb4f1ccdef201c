/*
 * Holds a list of recommended entries, each only an int id and a name; an unset id reads 0.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class DestinationRecommendVO {
    private List<DestinationRecommendVO.ContentBean> content;

    public List<DestinationRecommendVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
