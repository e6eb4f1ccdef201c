/*
 * Wraps a list of categories, each with code, name and sort strings. Both classes implement
 * Serializable and have setters, so instances can be built in code as well as read.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

public class CategoryVO implements Serializable {
    private List<CategoryVO.ContentBean> content;

    public List<CategoryVO.ContentBean> getContent() {
        return content;
    }

    public void setContent(List<CategoryVO.ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String code;
        private String name;
        private String sort;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * sort has a setter but no getter, so a value written here cannot be read back through
         * this class.
         */
        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
