/*
 * Holds a user's point balance as an int together with a name and content text, all read-only.
 */
package com.melnorio.travel.http.vo;

/**
 * 获取积分信息的返回数据
 */
public class PointVO {
    private String content;
    private String name;
    private int userPoint;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getUserPoint() {
        return userPoint;
    }
}
