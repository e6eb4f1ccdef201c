/*
 * The no-argument constructor leaves resId 0 and path and uri null; the int constructor sets only
 * resId.
 */
package com.melnorio.travel.bean;

/**
 * 评论、证件上传时选中的一张图片：本地路径和 uri；添加按钮只带图片资源
 */
public class ImageEntity {
    private String path;
    private String uri;
    private int resId;

    public ImageEntity() {
    }

    public ImageEntity(int resId) {
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
