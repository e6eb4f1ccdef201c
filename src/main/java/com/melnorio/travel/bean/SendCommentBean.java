/*
 * Write-only comment submission: text, an image list, per-item ratings and the order, parent and
 * product it belongs to.
 */
package com.melnorio.travel.bean;

import java.util.List;

public class SendCommentBean {
    private String content;
    private int id;
    private List<String> images;
    private List<SendCommentBean.LevelBean> level;
    private String orderId;
    private String parentId;
    private String productImg;
    private String productName;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * id is an int and defaults to 0 when never set, while orderId and parentId are strings that
     * default to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLevel(List<SendCommentBean.LevelBean> level) {
        this.level = level;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public static class LevelBean {
        private String grade;
        private String name;

        /**
         * Takes name first and grade second; swapping the arguments stores a grade as the name
         * without any error.
         */
        public LevelBean(String name, String grade) {
            this.name = name;
            this.grade = grade;
        }
    }
}
