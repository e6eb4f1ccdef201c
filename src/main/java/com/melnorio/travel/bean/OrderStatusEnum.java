package com.melnorio.travel.bean;

/**
 * 订单状态
 * 1、待支付
 * 2、待出票
 * 3、出票成功
 * 4、出票失败
 * 5、申请退款
 * 6、退款成功
 * 7、退款失败
 * 8、已取消
 */
public enum  OrderStatusEnum {
    /**
     * Ordinals run 0 to 7, one below the 1 to 8 numbering above.
     */
    ORDER_STATUS_UNPAY,//未支付
    ORDER_STATUS_UNTICKET,//待出票
    ORDER_STATUS_TICKET_SUCCESS,//出票成功
    ORDER_STATUS_TICKET_FAILED,//出票失败
    ORDER_STATUS_ASK_FOR_REFUND,//申请退款
    ORDER_STATUS_REFUND_SUCCESS,//退款成功
    ORDER_STATUS_REFUND_FAILED,//退款失败
    ORDER_STATUS_CANCEL  //已取消
}
