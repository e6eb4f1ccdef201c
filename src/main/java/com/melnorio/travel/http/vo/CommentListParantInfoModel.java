/*
 * Combines a level string with a list of info entries, each holding a grade and a name as Strings,
 * so a caller must parse any numeric grade.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取评论的最上层列表的返回数据
 */
public class CommentListParantInfoModel {
    private List<CommentListParantInfoModel.InfoBean> info;
    private String level;

    public List<CommentListParantInfoModel.InfoBean> getInfo() {
        return info;
    }

    public String getLevel() {
        return level;
    }

    public static class InfoBean {
        private String grade;
        private String name;

        public String getGrade() {
            return grade;
        }

        public String getName() {
            return name;
        }
    }
}
