package com.melnorio.common.tkrefreshlayout;

/**
 * TwinklingRefreshLayout 的回调：下拉到位松手后 onRefresh，上拉到位松手后 onLoadMore。
 * 处理完成后调用 finishHeaderAndFooter / finishLoadmore 收起头部或底部。
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
