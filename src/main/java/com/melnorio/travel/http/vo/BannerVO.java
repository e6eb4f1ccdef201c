/*
 * Read-only slider list in which each entry carries an image URL, a name, an action, a target and
 * extra parameters.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class BannerVO {
    private List<BannerVO.SlidersBean> sliders;

    public List<BannerVO.SlidersBean> getSliders() {
        return sliders;
    }

    public static class SlidersBean {
        private String action;
        private String imageUrl;
        private String name;
        /**
         * The parameters arrive as one JSON string and are not parsed here; the caller must decode
         * it.
         */
        private String paramsJson;
        private String target;

        public String getAction() {
            return action;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getParamsJson() {
            return paramsJson;
        }

        public String getTarget() {
            return target;
        }
    }
}
