/*
 * Turns a whole notice string into an ordered list of entries in one pass inside the constructor;
 * getBeans then hands out that same list.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 景点门票的购票须知：把去掉标签后的须知文字按行拆成“名称：内容”的条目。
 * 名称含“预订时间”或“预定时间”的条目的 key 为 bookTime，其余条目的 key 为名称本身；
 * 没有冒号的行整行作为内容，名称为空。
 */
public class TicketSightsBookNoticeBean {
    /**
     * Starts empty, so a null notice yields an empty list, never null.
     */
    private List<Bean> beans = new ArrayList<>();

    public TicketSightsBookNoticeBean(String bookNotice) {
        if (bookNotice == null) {
            return;
        }
        // Splits on LF or CRLF; trimming then drops a trailing CR or spaces, and blank lines add
        // nothing.
        for (String line : bookNotice.split("\\r?\\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // The full-width colon wins: "a:b：c" splits at "：", giving name "a:b" and value "c".
            int colon = line.indexOf('：');
            if (colon < 0) {
                colon = line.indexOf(':');
            }
            if (colon < 0) {
                beans.add(new Bean("", "", line));
                continue;
            }
            String name = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            // Example: "预订时间说明：9:00前" gives key "bookTime", name "预订时间说明" and value "9:00前";
            // several lines may share that key, and all of them are kept.
            String key = name.contains("预订时间") || name.contains("预定时间") ? "bookTime" : name;
            beans.add(new Bean(key, name, value));
        }
    }

    public List<Bean> getBeans() {
        return beans;
    }

    public static class Bean implements Serializable {
        private String key;
        private String name;
        private String value;

        public Bean(String key, String name, String value) {
            this.key = key;
            this.name = name;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
