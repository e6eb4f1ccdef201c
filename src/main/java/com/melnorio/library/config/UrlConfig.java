package com.melnorio.library.config;

/**
 * type: 配置常量:
 * what: 商城移动网页的路径，接在商城站点地址之后
 */
public class UrlConfig {

    /** 商城特产分享，后接特产 id */
    public static final String SPECIALTY_SHARE_PATH = "/specialty/detail.html?id=";
}
