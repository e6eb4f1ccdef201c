/*
 * Sets up a TwinklingRefreshLayout in one call: a progress header in the primary colour, a loading
 * footer, floating refresh with load-more on, and the caller's listener.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;

/**
 * 列表刷新控件的统一设置：主题色进度头部、加载中底部、悬浮刷新、可上拉加载
 */
public class CommonRefreshUtils {

    public static void initViews(Context context, TwinklingRefreshLayout refreshLayout, RefreshListenerAdapter listener) {
        ProgressLayout headerView = new ProgressLayout(context);
        headerView.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
        refreshLayout.setHeaderView(headerView);
        NewLoadingView footerView = new NewLoadingView(context);
        // Full width and 150 px high, with the inflated footer layout centred inside.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(LayoutInflater.from(context).inflate(R.layout.layout_footer, null));
        refreshLayout.setBottomView(footerView);
        // 设置刷新控件的参数，控制刷新时曲线的高度
        refreshLayout.setMaxHeadHeight(140);
        refreshLayout.setFloatRefresh(true);
        // Load-more is enabled for every list set up here, so the listener also receives load-more
        // callbacks.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(listener);
    }
}
