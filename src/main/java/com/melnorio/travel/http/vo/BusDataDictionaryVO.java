/*
 * Read-only list of code and name pairs; both are strings, and nothing here checks that codes are
 * unique.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class BusDataDictionaryVO {
    private List<BusDataDictionaryVO.ContentBean> content;

    public List<BusDataDictionaryVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
