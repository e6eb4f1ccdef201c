/*
 * Holds a list of share options, each a code paired with a link.
 */
package com.melnorio.travel.mall.bean;

import java.util.List;

/**
 * 商品的分销分享信息
 */
public class DistributionPosterInfoVO {
    private List<ShareProductsBean> shareProducts;

    public List<ShareProductsBean> getShareProducts() {
        return shareProducts;
    }

    public void setShareProducts(List<ShareProductsBean> shareProducts) {
        this.shareProducts = shareProducts;
    }

    public static class ShareProductsBean {
        /**
         * 分享方式，qrcode 为二维码*/
        private String code;
        /**
         * 分享链接*/
        private String shareURL;

        /**
         * Several entries can be present, so a caller looking for one kind of share must scan for
         * the matching code; nothing here enforces unique codes or non-null links.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getShareURL() {
            return shareURL;
        }

        public void setShareURL(String shareURL) {
            this.shareURL = shareURL;
        }
    }
}
