package com.melnorio.travel.config;

/**
 * type: 配置常量:
 * what: 移动网页的路径，页面把它们接在网页站点地址之后打开或分享
 */
public class AppConfig {

    /** 用户协议 */
    public static final String WEB_USER_PROTOCOL = "/protocol/user.html";
    /** 用户协议（第三方登录绑定手机页） */
    public static final String webPath = WEB_USER_PROTOCOL;

    /** 线路产品分享，后接产品 id */
    public static final String SHARE = "/product/detail.html?id=";
    /** 特产分享，后接特产分享路径 */
    public static final String SHARE_PATH = "/specialty/detail.html?id=";
    /** 酒店分享，后接酒店 id */
    public static final String HOTEL_SHARE_PATH = "/hotel/detail.html?id=";

    /** 常见问题，后接 "#" 与问题 id */
    public static final String FAQ_PATH = "/help/faq.html";
    /** 线路预订须知 */
    public static final String FAQ = "/help/booking-notice.html";
    /** 产品预订须知 */
    public static final String RESERVE_NOTICE_PATH = "/product/reserve-notice.html";
    /** 酒店预订须知 */
    public static final String HOTEL_BOOKING_NOTICE_PATH = "/hotel/booking-notice.html";

    /** 租车合同（预订时） */
    public static final String CAR_RENTAL_CONTRACT_PATH = "/rent/contract.html";
    /** 租车合同（订单详情） */
    public static final String RENT_CONTRACT_PATH = CAR_RENTAL_CONTRACT_PATH;

    /** 机票预订须知 */
    public static final String PLANE_BOOKING_NOTICE_PATH = "/plane/booking-notice.html";
    /** 机票公告 */
    public static final String PLANE_ANNOUNCEMENT_PATH = "/plane/announcement.html";
    /** 儿童婴儿购票说明（机票预订页） */
    public static final String CHILD_TICKET_INTRO_PATH = "/plane/child-ticket.html";
    /** 儿童婴儿购票说明（常用联系人编辑页） */
    public static final String CHILD_TICKET_INSTRUCTION_PATH = CHILD_TICKET_INTRO_PATH;
}
