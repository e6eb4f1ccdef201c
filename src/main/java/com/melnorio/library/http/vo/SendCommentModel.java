/*
 * Plain holder for one comment rating: star count, category id and category name.
 */
package com.melnorio.library.http.vo;

/**
 *
 *
 * ===功    能：UPLOAD发送评价===
 */


public class SendCommentModel {
    private int starNum;//星级数
    private int typeid;//评价类目
    private String typeName;//评价类型名称
    public SendCommentModel() {
    }
    /**
     * Arguments come as name, stars, category id, which is not the field order, so check the order
     * at each call site.
     */
    public SendCommentModel(String typeName,int starNum, int typeid) {
        this.starNum = starNum;
        this.typeid = typeid;
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStarNum() {
        return starNum;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }
}
