/*
 * Holds one rating row for a comment: a category name and id plus a star count, with no range
 * check on the stars.
 */
package com.melnorio.travel.http.vo;

public class SendCommentModel {
    private int starNum;
    private int typeid;
    private String typeName;

    public SendCommentModel(){

    }

    /**
     * Takes the name first, then stars, then id; the two ints share a type, so passing them
     * swapped still compiles.
     */
    public SendCommentModel(String typeName, int starNum,int typeid) {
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
