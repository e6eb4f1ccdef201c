package com.melnorio.travel.config;

/**
 * type: 配置常量:
 * what: 移动网页的路径，接在网页站点地址之后
 */
public class UrlConfig {

    /** 儿童婴儿购票说明（乘机人编辑页） */
    public static final String CHILD_TICKET_INSTRUCT_URL = AppConfig.CHILD_TICKET_INTRO_PATH;
}
