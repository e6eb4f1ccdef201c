package com.melnorio.travel.http.vo;

import java.util.List;

public class TouristMapServiceListVO {
    private List<String> content;
    private int totalElements;

    public List<String> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
