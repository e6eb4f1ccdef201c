/*
 * Lists car entries, each with brand and model ids and names, a model image and a check flag that
 * setCheck can change. Only the nested entry implements Serializable, so a single entry can be
 * serialized on its own while the outer wrapper cannot.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取出行方式 (车备选)的返回数据
 */
public class CustomCarVO {
    private List<CustomCarVO.ContentBean> content;

    public List<CustomCarVO.ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String brandId;
        private String brandName;
        /**
         * Defaults to false until setCheck or another assignment sets it.
         */
        private boolean check;
        private String modelId;
        private String modelImage;
        private String modelName;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelImage() {
            return modelImage;
        }

        public String getModelName() {
            return modelName;
        }
    }
}
