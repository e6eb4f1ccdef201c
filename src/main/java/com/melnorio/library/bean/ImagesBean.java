/*
 * Holds one picture as three remote addresses of different sizes, plus a local file path for a
 * picture not yet uploaded. Every field is a plain String that stays null until its setter is
 * called. Being Serializable lets the bean be put into an Intent extra or a Bundle.
 */
package com.melnorio.library.bean;

import java.io.Serializable;

/**
 * 图片信息：原图、中图、缩略图地址，以及本地选取的图片路径
 */
public class ImagesBean implements Serializable {
    /**
     * 原图地址*/
    private String url;
    /**
     * 中图地址*/
    private String basic;
    /**
     * 缩略图地址*/
    private String thumb;
    /**
     * 本地图片路径（未上传的图片）*/
    private String localpath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
