package com.melnorio.travel.http.vo;

/**
 * 芝麻信用积分的返回数据
 */
public class ZMPointVO {
}
