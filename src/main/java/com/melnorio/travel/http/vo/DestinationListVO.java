/*
 * Holds destination cities grouped under named sections: content is a list of sections, and each
 * section carries a name and its own list of cities with id, image and name. Reading every city
 * therefore takes two nested loops, and either list may be null when unset.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class DestinationListVO {
    private List<DestinationListVO.ContentBean> content;

    public List<DestinationListVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private List<DestinationListVO.ContentBean.DestcitiesBean> destcities;
        private String name;

        public List<DestinationListVO.ContentBean.DestcitiesBean> getDestcities() {
            return destcities;
        }

        public String getName() {
            return name;
        }

        public static class DestcitiesBean {
            private int id;
            private String image;
            private String name;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }
    }
}
