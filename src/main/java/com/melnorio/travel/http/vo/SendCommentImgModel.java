/*
 * Describes one image attached to a comment being written: an id, a name, a URL and an optional
 * in-memory Bitmap preview.
 */
package com.melnorio.travel.http.vo;

import android.graphics.Bitmap;

public class SendCommentImgModel {
    private int imgId;
    private String imgName;
    private String imgUrl;
    private Bitmap imgNameIcon;

    public SendCommentImgModel(){

    }

    /**
     * Parameters run id, URL, name, while the field assignments run name then URL, so callers must
     * pass the URL second; the icon is set to null, the same state the no-arg constructor leaves.
     */
    public SendCommentImgModel(int imgId, String imgUrl, String imgName) {
        this.imgId = imgId;
        this.imgName = imgName;
        this.imgUrl = imgUrl;
        this.imgNameIcon=null;
    }

    /**
     * Same as the constructor above, but it keeps the given Bitmap reference, so that image stays
     * reachable for as long as this model is held.
     */
    public SendCommentImgModel(int imgId, String imgUrl, String imgName,Bitmap icon) {
        this.imgId = imgId;
        this.imgName = imgName;
        this.imgUrl = imgUrl;
        this.imgNameIcon=icon;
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

    public void setImgNameIcon(Bitmap bitmap) {
        this.imgNameIcon = bitmap;
    }
}
