package com.melnorio.travel.mall.http.vo;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public class LogisticsInfoVO {
}
