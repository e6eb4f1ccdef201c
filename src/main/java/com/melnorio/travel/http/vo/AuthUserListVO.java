/*
 * Read-only list of entries, each an id, a name and a source, under content; values arrive only
 * reflectively, and content stays null when absent.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class AuthUserListVO {
    private List<AuthUserListVO.ContentBean> content;

    public List<AuthUserListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String name;
        private String source;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }
    }
}
