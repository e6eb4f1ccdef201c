/*
 * Holds a list of sights, each ContentBean trimmed to id, image and name and read through getters;
 * the list is null when never set.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SightsListVO {
    private List<SightsListVO.ContentBean> content;

    public List<SightsListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private int id;
        private String image;
        private String name;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }
}
