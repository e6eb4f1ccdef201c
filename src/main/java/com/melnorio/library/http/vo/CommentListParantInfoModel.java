/*
 * Holds a product's overall review grade together with its per-aspect grades. All grades are
 * Strings, so showing them as numbers or averaging them means parsing them first.
 */
package com.melnorio.library.http.vo;

import java.util.List;

/**
 * 商品评论的总评分及各项评分
 */
public class CommentListParantInfoModel {
    /**
     * 总评分*/
    private String level;
    /**
     * 各项评分*/
    private List<InfoBean> info;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One aspect's name and grade, the same name and grade pair that SendCommentBean.LevelBean
     * sends when submitting.
     */
    public static class InfoBean {
        /**
         * 评分项名称*/
        private String name;
        /**
         * 评分*/
        private String grade;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
