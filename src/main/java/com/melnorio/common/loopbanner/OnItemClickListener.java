/*
 * Single callback that RollPagerView calls on a tap, with the page index already reduced modulo
 * the real count.
 */
package com.melnorio.common.loopbanner;

/**
 * 轮播图点击回调，position 为真实数据的下标
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
