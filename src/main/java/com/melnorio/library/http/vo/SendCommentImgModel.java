/*
 * Plain holder for one comment image: a numeric id, a file name, a file location string and an
 * optional Bitmap icon. Three constructors cover no data, data without an icon, and data with an
 * icon.
 */
package com.melnorio.library.http.vo;

import android.graphics.Bitmap;

/**
 *
 *
 * ===功    能：UPLOAD上传评价图片===
 */


public class SendCommentImgModel {
    private int imgId;//照片ID
    private String imgName;//照片文件名
    private String imgUrl;//照片文件地址
    private Bitmap imgNameIcon;//照片文件名图标

    public SendCommentImgModel() {
    }

    /**
     * Arguments come as id, URL, name, while the fields list name before URL; the icon is set to
     * null here.
     */
    public SendCommentImgModel(int imgId, String imgUrl, String imgName) {
        this.imgId = imgId;
        this.imgName = imgName;
        this.imgUrl = imgUrl;
        this.imgNameIcon = null;
    }

    public SendCommentImgModel(int imgId, String imgUrl, String imgName, Bitmap imgNameIcon) {
        this.imgId = imgId;
        this.imgName = imgName;
        this.imgUrl = imgUrl;
        this.imgNameIcon = imgNameIcon;
    }

    public int getImgId() {
        return imgId;
    }

    public Bitmap getImgNameIcon() {
        return imgNameIcon;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgNameIcon(Bitmap imgNameIcon) {
        this.imgNameIcon = imgNameIcon;
    }
}
