/*
 * Holds a list of map card entries next to a separate total count; nothing ties totalElements to
 * the list's size.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取POI中的vr主题、动态数据的返回数据
 */
public class TouristMapServiceListVO {
    private List<TouristMapCardInfoVO> content;
    private int totalElements;

    public List<TouristMapCardInfoVO> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
