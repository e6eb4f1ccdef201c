package com.melnorio.travel.http.vo;

public class CommodityRefundVO {
}
