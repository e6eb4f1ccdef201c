/*
 * Holds a list of careers, each a pair of code and name strings; only getters exist, so nothing
 * here sets the values, and careers stays null until filled.
 */
package com.melnorio.travel.widget.wheel.model;

import java.util.List;

/**
 * 获取用户职业列表的返回数据
 */
public class ProfessionVO {
    private List<ProfessionVO.CareersBean> careers;

    public List<ProfessionVO.CareersBean> getCareers() {
        return careers;
    }

    public static class CareersBean {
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
