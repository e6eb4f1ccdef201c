/*
 * Wraps a list of search hits, each a ContentBean with an id, a map point string, a name and a
 * type string. It has setters for the list and for id, name and type, so results can be built or
 * edited in code as well as read.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SearchVO {
    private List<SearchVO.ContentBean> content;

    public List<SearchVO.ContentBean> getContent() {
        return content;
    }

    public void setContent(List<SearchVO.ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private int id;
        /**
         * This field has no setter, so a ContentBean built by hand in code leaves it null.
         */
        private String mapPoint;
        private String name;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMapPoint() {
            return mapPoint;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
