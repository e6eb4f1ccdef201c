/*
 * Shows the user's distribution earnings: a balance summary, plus two paged lists, commission
 * records and withdrawal records, under a tab row inside one scroll view. The tab row has a second
 * copy that appears when the first scrolls out of sight. Pull-to-refresh reloads the summary and
 * page 0 of the selected tab, and load-more asks for the next page. Each of the three requests
 * keeps its own Rx subscription. A new request cancels the pending one of the same kind, and
 * onDestroy cancels all three. When a list reaches its last page, a marker row is appended so the
 * adapter renders a "no more data" footer.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.withdraw.BindingToZfbActivity;
import com.melnorio.library.ui.activity.withdraw.WithdrawToZfbActivity;
import com.melnorio.travel.util.CommonRefreshUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.bean.DistributionCommissionHistoryVO;
import com.melnorio.travel.mall.bean.DistributionCommissionStatusEnum;
import com.melnorio.travel.mall.bean.DistributionHistoryVO;
import com.melnorio.travel.mall.bean.DistributionWithdrawHistoryVO;
import com.melnorio.travel.mall.bean.DistributionWithdrawStatusEnum;
import com.melnorio.travel.mall.http.api.MallApi;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分销中心-月收益
 */

public class DistributionCommissionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_money_enable)
    TextView tvMoneyEnable;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_money_frozen)
    TextView tvMoneyFrozen;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.rb_commission_history)
    RadioButton rbCommissionHistory;
    @BindView(R.id.v_commission_history)
    View vCommissionHistory;
    @BindView(R.id.rb_withdraw_history)
    RadioButton rbWithdrawHistory;
    @BindView(R.id.v_withdraw_history)
    View vWithdrawHistory;
    @BindView(R.id.rg_level)
    RadioGroup rgLevel;
    @BindView(R.id.rv_commission)
    RecyclerView rvCommission;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Shown by the scroll listener in initViews only while rgLevel is scrolled fully out of view,
     * so a tab row stays reachable at the top.
     */
    @BindView(R.id.ll_item_title)
    LinearLayout llItemTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rv_withdraw)
    RecyclerView rvWithdraw;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;

    /**
     * Together with the three views below, these form the second tab row, which onViewClicked
     * keeps in step with the first.
     */
    @BindView(R.id.rb_commission_history1)
    RadioButton rbCommissionHistory1;
    @BindView(R.id.v_commission_history1)
    View vCommissionHistory1;
    @BindView(R.id.rb_withdraw_history1)
    RadioButton rbWithdrawHistory1;
    @BindView(R.id.v_withdraw_history1)
    View vWithdrawHistory1;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    /**
     * Filled once in initViews with the scroll view's hit rectangle, then passed to
     * getLocalVisibleRect on every scroll, which overwrites it.
     */
    private Rect scrollRect;
    /**
     * Only assigned from a non-null server response in showSummary and never cleared, so after one
     * successful load it keeps the last good summary.
     */
    DistributionHistoryVO distributionSummary;  //总收益、可提现余额、冻结余额

    /**
     * The same list instance is handed to commissionAdapter, so it is cleared and refilled in
     * place rather than replaced. After the last page it ends with a marker item whose product
     * name is "last".
     */
    ArrayList<DistributionCommissionHistoryVO.ContentBean> commissionList = new ArrayList<>();
    CommonAdapter<DistributionCommissionHistoryVO.ContentBean> commissionAdapter;
    /**
     * Zero-based page index sent to the server. A refresh resets it to 0, load-more raises it
     * before the request, and a failed later page lowers it again.
     */
    int commissionPage = 0;
    /**
     * Set once a page comes back flagged as last or comes back empty. Switching tabs reads it to
     * decide whether load-more is allowed, since both tabs share one refresh layout.
     */
    boolean commissionLastPage = false;

    /**
     * Withdrawal counterpart of the fields above, driven the same way through loadWithdrawHistory
     * and showWithdrawHistory. Its marker item carries "last" in its serial number.
     */
    ArrayList<DistributionWithdrawHistoryVO.ContentBean> withdrawList = new ArrayList<>();
    CommonAdapter<DistributionWithdrawHistoryVO.ContentBean> withdrawAdapter;
    int withdrawPage = 0;
    boolean withdrawLastPage = false;

    /**
     * Each field holds only the latest request of its kind, because every load method unsubscribes
     * the previous one before starting a new one. A late reply for an old page is therefore
     * dropped instead of mixing into the list.
     */
    private Subscription summarySubscription;
    private Subscription commissionSubscription;    //月收益
    private Subscription withdrawSubscription;      //提现记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initViews, which uses every bound view.
        setContentView(R.layout.activity_distribution_commission);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the refresh runs the onRefresh listener set up in initViews. Each time the
        // screen comes back to the front, for example after returning from a withdraw screen, the
        // summary and page 0 of the selected tab are reloaded.
        trl.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps callbacks from reaching the views of a destroyed activity.
        if (null != summarySubscription) summarySubscription.unsubscribe();
        if (null != commissionSubscription) {
            commissionSubscription.unsubscribe();
        }
        if (null != withdrawSubscription) {
            withdrawSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_right_title, R.id.rb_commission_history, R.id.rb_commission_history1, R.id.rb_withdraw_history, R.id.rb_withdraw_history1,R.id.btn_withdraw, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:          //返回
                finish();
                break;
            case R.id.tv_right_title:   //收益说明
                showRuleDialog();
                break;
            case R.id.rl_loading_failed:    //加载失败
                // Retry reloads the selected tab at its current page index and leaves the summary
                // alone.
                if (rbCommissionHistory.isChecked()) {
                    loadCommissionHistory();
                } else {
                    loadWithdrawHistory();
                }
                break;
            case R.id.rb_commission_history:    //月收益
            case R.id.rb_commission_history1:    //月收益
                vCommissionHistory.setVisibility(View.VISIBLE);
                vCommissionHistory1.setVisibility(View.VISIBLE);
                vWithdrawHistory.setVisibility(View.INVISIBLE);
                vWithdrawHistory1.setVisibility(View.INVISIBLE);
                // The *1 buttons duplicate the tab row in the sticky title bar. Both rows are checked
                // by hand here so that they always show the same tab.
                rbCommissionHistory.setChecked(true);
                rbWithdrawHistory.setChecked(false);
                rbCommissionHistory1.setChecked(true);
                rbWithdrawHistory1.setChecked(false);
                // Load-more is restored from this tab's own flag, because the other tab may have
                // turned it off on the shared refresh layout.
                if (commissionLastPage) {
                    trl.setEnableLoadmore(false);
                } else {
                    trl.setEnableLoadmore(true);
                }
                // Data already loaded is reused, so switching tabs does not refetch. After the
                // last page the list still holds the marker row, so it never counts as empty.
                if (commissionList.size() < 1) {
                    loadCommissionHistory();
                } else {
                    rvCommission.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    rlLoadingFailed.setVisibility(View.GONE);
                }
                // Both lists are shown in rvCommission by swapping its adapter; the other tab's
                // data stays in its own list.
                rvCommission.setAdapter(commissionAdapter);
                break;
            case R.id.rb_withdraw_history:      //提现记录
            case R.id.rb_withdraw_history1:      //提现记录
                vCommissionHistory.setVisibility(View.INVISIBLE);
                vCommissionHistory1.setVisibility(View.INVISIBLE);
                vWithdrawHistory.setVisibility(View.VISIBLE);
                vWithdrawHistory1.setVisibility(View.VISIBLE);
                rbCommissionHistory.setChecked(false);
                rbWithdrawHistory.setChecked(true);
                rbCommissionHistory1.setChecked(false);
                rbWithdrawHistory1.setChecked(true);
                if (withdrawLastPage) {
                    trl.setEnableLoadmore(false);
                } else {
                    trl.setEnableLoadmore(true);
                }
                if (withdrawList.size() < 1) {
                    loadWithdrawHistory();
                } else {
                    // Withdrawal records are also shown through rvCommission, so that view is the
                    // one made visible here.
                    rvCommission.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    rlLoadingFailed.setVisibility(View.GONE);
                }
                rvCommission.setAdapter(withdrawAdapter);
                break;
            case R.id.btn_withdraw:   //提现
                Intent intent = new Intent();
                // Nothing happens until showSummary has set distributionSummary. The button is
                // made non-clickable whenever no summary or no positive balance is shown. If
                // either the account or the user name is empty, the user is sent to bind one
                // first, carrying the minimum and available amounts along.
                if (distributionSummary == null) break;
                // An empty account or an empty user name both count as not bound.
                if (TextUtils.isEmpty(distributionSummary.getAlipayAccount())||TextUtils.isEmpty(distributionSummary.getUsername())) {
                    //未绑定支付宝
                    intent.setClass(this, BindingToZfbActivity.class);
                    intent.putExtra("lowestMoney", distributionSummary.getLowestMoney());  //传递提现最低金额
                    intent.putExtra("enableMoney", distributionSummary.getCanWithdrawMoney());  //可提现金额
                    startActivity(intent);
                } else {
                    //已绑定支付宝
                    intent.setClass(this, WithdrawToZfbActivity.class);
                    intent.putExtra("account", distributionSummary.getAlipayAccount());
                    intent.putExtra("name", distributionSummary.getUsername());
                    intent.putExtra("lowestMoney", distributionSummary.getLowestMoney());  //传递提现最低金额
                    intent.putExtra("enableMoney", distributionSummary.getCanWithdrawMoney());  //可提现金额
                    startActivity(intent);
                }

                break;
        }
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.distribution_commission_page_title));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.distributon_commission_intro_title));
        //配置分销月收益列表
        LinearLayoutManager commissionManager = new LinearLayoutManager(getContext());
        commissionManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommission.setLayoutManager(commissionManager);
        // The adapter holds commissionList itself, so notifyDataSetChanged after changing the list
        // is enough to redraw it.
        commissionAdapter = new CommonAdapter<DistributionCommissionHistoryVO.ContentBean>(
                getContext(), commissionList, R.layout.item_mall_distribution_commission) {
            @Override
            protected void convert(ViewHolder holder, DistributionCommissionHistoryVO.ContentBean item, int position) {
                bindCommissionItem(holder, item, position);
            }
        };
        rvCommission.setAdapter(commissionAdapter);
        //配置提现记录列表
        LinearLayoutManager withdrawManager = new LinearLayoutManager(getContext());
        withdrawManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWithdraw.setLayoutManager(withdrawManager);
        // Built on withdrawList and the same row layout as the commission list. This adapter is
        // not attached to any view here; the withdraw tab attaches it to rvCommission.
        withdrawAdapter = new CommonAdapter<DistributionWithdrawHistoryVO.ContentBean>(
                getContext(), withdrawList, R.layout.item_mall_distribution_commission) {
            @Override
            protected void convert(ViewHolder holder, DistributionWithdrawHistoryVO.ContentBean item, int position) {
                bindWithdrawItem(holder, item, position);
            }
        };
        // The selected tab is read from rbCommissionHistory. Every other state counts as the
        // withdraw tab.
        CommonRefreshUtils.initViews(getContext(), trl, new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (rbCommissionHistory.isChecked()) {
                    // Resetting to page 0 makes showCommissionHistory clear the list instead of
                    // appending. Clearing the last-page flag allows load-more again until the
                    // server reports the end.
                    commissionPage = 0;
                    commissionLastPage = false;
                    // The balance summary is reloaded only on a full refresh, never on load-more.
                    loadSummary();
                    loadCommissionHistory();
                } else {
                    withdrawPage = 0;
                    withdrawLastPage = false;
                    loadSummary();
                    loadWithdrawHistory();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (rbCommissionHistory.isChecked()) {
                    // The page is raised before the request. If the request fails, onFailure
                    // lowers it back, so the same page is asked for next time.
                    commissionPage++;
                    loadCommissionHistory();
                } else {
                    withdrawPage++;
                    loadWithdrawHistory();
                }
            }
        });
        scrollRect = new Rect();
        scrollView.getHitRect(scrollRect);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // getLocalVisibleRect returns false once no part of rgLevel is visible. Example:
                // scrolling down until the tab row leaves the top edge makes this false, and
                // llItemTitle appears; scrolling back makes it true again, and llItemTitle is
                // hidden.
                if (rgLevel.getLocalVisibleRect(scrollRect)) {
                    llItemTitle.setVisibility(View.GONE);
                } else {
                    llItemTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 显示月收益列表单条记录
     */
    private void bindCommissionItem(ViewHolder holder, DistributionCommissionHistoryVO.ContentBean item, int position) {
        // The marker row appended on the last page swaps the record layout for the "no more data"
        // text.
        if (item.getProductName().equals("last")) {
            holder.getView(R.id.rl_info).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
            //设置年月
            if (position == 0) {
                //第一个item，显示日期
                holder.getView(R.id.v_top).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_year).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
            } else {
                // Year and month headers appear only when they differ from the row above. Example:
                // rows with month 5, month 5, month 4 of the same year show year and month on the
                // first row. The second row gets only the divider line, and the third shows the
                // month header without the year.
                if (commissionList.get(position - 1) != null) {
                    DistributionCommissionHistoryVO.ContentBean beforeItem = commissionList.get(position - 1);
                    if (!TextUtils.isEmpty(item.getYear()) && !TextUtils.isEmpty(beforeItem.getYear())
                            && item.getYear().equals(beforeItem.getYear())) {
                        holder.getView(R.id.tv_year).setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(item.getMonth()) && !TextUtils.isEmpty(beforeItem.getMonth())
                                && item.getMonth().equals(beforeItem.getMonth())) {
                            holder.getView(R.id.v_top).setVisibility(View.GONE);
                            holder.getView(R.id.tv_month).setVisibility(View.GONE);
                            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.v_top).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_line).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.v_top).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_year).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                        holder.getView(R.id.v_line).setVisibility(View.GONE);
                    }
                }
            }
            // Year and month are shown through string templates that take the raw value.
            if (!TextUtils.isEmpty(item.getYear())) {
                holder.setText(R.id.tv_year, String.format(getString(R.string.distribution_year), item.getYear()));
            }
            if (!TextUtils.isEmpty(item.getMonth())) {
                holder.setText(R.id.tv_month, String.format(getString(R.string.distribution_month), item.getMonth()));
            }
            //收益单内容
            if (!TextUtils.isEmpty(item.getProductName())) {
                holder.setText(R.id.tv_content, item.getProductName());
            }
            // A timestamp of zero is taken as absent and leaves the time text untouched.
            if (item.getCreateDate() != 0l) {
                holder.setText(R.id.tv_create_time, String.format(getString(R.string.distribution_create_time),
                        DateUtils.getTimeAndDate(item.getCreateDate(), "MM-dd HH:mm")));
            }
            if (item.getSettledDate() != 0l) {
                holder.setText(R.id.tv_settlement_time, String.format(getString(R.string.distribution_settlement_time),
                        DateUtils.getTimeAndDate(item.getSettledDate(), "MM-dd HH:mm")));
            }
            // A zero amount is skipped. Other amounts are formatted as a price and placed in the
            // plus-sign template.
            if (item.getMoney() != 0f) {
                holder.setText(R.id.tv_money, String.format(getString(R.string.distribution_plus),
                        FloatUtil.floatToPriceString(item.getMoney())));
            }
            if (!TextUtils.isEmpty(item.getStatusCode())) {
                // The status code is mapped to an enum whose text fills tv_status. The three cases
                // differ only in the selected and enabled flags set on the row's icon, texts and
                // amount. Frozen rows are selected and enabled, settled rows are selected with the
                // status and amount disabled, and invalid rows are unselected and enabled.
                DistributionCommissionStatusEnum status = DistributionCommissionStatusEnum.getDistributionCommissionStatusByCode(item.getStatusCode());
                holder.setText(R.id.tv_status, status.getText());
                switch (status) {
                    case freezing:
                        //入账中，冻结
                        holder.getView(R.id.iv_img).setSelected(true);
                        holder.getView(R.id.tv_content).setSelected(true);
                        holder.getView(R.id.tv_create_time).setSelected(true);
                        holder.getView(R.id.tv_settlement_time).setSelected(true);
                        holder.getView(R.id.tv_status).setEnabled(true);
                        holder.getView(R.id.tv_status).setSelected(true);
                        holder.getView(R.id.tv_money).setEnabled(true);
                        holder.getView(R.id.tv_money).setSelected(true);
                        break;
                    case valid:
                        //已入账，有效，入账成功
                        holder.getView(R.id.iv_img).setSelected(true);
                        holder.getView(R.id.tv_content).setSelected(true);
                        holder.getView(R.id.tv_create_time).setSelected(true);
                        holder.getView(R.id.tv_settlement_time).setSelected(true);
                        holder.getView(R.id.tv_status).setEnabled(false);
                        holder.getView(R.id.tv_money).setEnabled(false);
                        break;
                    case invalid:
                        //无效
                        holder.getView(R.id.iv_img).setSelected(false);
                        holder.getView(R.id.tv_content).setSelected(false);
                        holder.getView(R.id.tv_create_time).setSelected(false);
                        holder.getView(R.id.tv_settlement_time).setSelected(false);
                        holder.getView(R.id.tv_status).setEnabled(true);
                        holder.getView(R.id.tv_status).setSelected(false);
                        holder.getView(R.id.tv_money).setEnabled(true);
                        holder.getView(R.id.tv_money).setSelected(false);
                        break;
                }
            }

        }


    }


    /**
     * 显示提现记录列表单条记录
     */
    private void bindWithdrawItem(ViewHolder holder, DistributionWithdrawHistoryVO.ContentBean item, int position) {
        // Same marker check as for commission rows, but the marker is found by its serial number.
        if (item.getSn().equals("last")) {
            holder.getView(R.id.rl_info).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
            //设置年月
            if (position == 0) {
                //第一个item，显示日期
                holder.getView(R.id.v_top).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_year).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
            } else {
                // Grouping works exactly as in bindCommissionItem, comparing against the previous
                // entry of withdrawList.
                if (withdrawList.get(position - 1) != null) {
                    DistributionWithdrawHistoryVO.ContentBean beforeItem = withdrawList.get(position - 1);
                    if (!TextUtils.isEmpty(item.getYear()) && !TextUtils.isEmpty(beforeItem.getYear())
                            && item.getYear().equals(beforeItem.getYear())) {
                        holder.getView(R.id.tv_year).setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(item.getMonth()) && !TextUtils.isEmpty(beforeItem.getMonth())
                                && item.getMonth().equals(beforeItem.getMonth())) {
                            holder.getView(R.id.v_top).setVisibility(View.GONE);
                            holder.getView(R.id.tv_month).setVisibility(View.GONE);
                            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.v_top).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_line).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.v_top).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_year).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_month).setVisibility(View.VISIBLE);
                        holder.getView(R.id.v_line).setVisibility(View.GONE);
                    }
                }
            }
            if (!TextUtils.isEmpty(item.getYear())) {
                holder.setText(R.id.tv_year, String.format(getString(R.string.distribution_year), item.getYear()));
            }
            if (!TextUtils.isEmpty(item.getMonth())) {
                holder.setText(R.id.tv_month, String.format(getString(R.string.distribution_month), item.getMonth()));
            }
            //提现记录内容
            if (!TextUtils.isEmpty(item.getSn())) {
                // The serial number is placed in a template string as the row's main text.
                holder.setText(R.id.tv_content, String.format(getString(R.string.distribution_withdraw_sn), item.getSn()));
            }
            // The reject reason is shown only when present and is hidden otherwise, so a reused
            // row does not keep a reason from another record.
            if (!TextUtils.isEmpty(item.getRejectReason())) {
                holder.getView(R.id.tv_reason).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reason, item.getRejectReason());
            } else {
                holder.getView(R.id.tv_reason).setVisibility(View.GONE);
            }
            if (item.getCreateDate() != 0l) {
                holder.setText(R.id.tv_create_time, String.format(getString(R.string.distribution_create_time),
                        DateUtils.getTimeAndDate(item.getCreateDate(), "MM-dd HH:mm")));
            }
            if (item.getMoney() != 0f) {
                // Withdrawals use the minus-sign template, while commission rows use the plus-sign
                // one.
                holder.setText(R.id.tv_money, String.format(getString(R.string.distribution_reduces),
                        FloatUtil.floatToPriceString(item.getMoney())));
            }
            // Both lists share one row layout, so withdrawal rows swap in their own
            // state-dependent icon.
            holder.setImageDrawable(R.id.iv_img, getResources().getDrawable(R.drawable.selector_withdraw));
            if (!TextUtils.isEmpty(item.getStatusCode())) {
                DistributionWithdrawStatusEnum status = DistributionWithdrawStatusEnum.getDistributionWithdrawStatusByCode(item.getStatusCode());
                holder.setText(R.id.tv_status, status.getText());
                // Apart from the selected flags, withdrawal statuses set explicit text colors on
                // the status and amount instead of enabled flags.
                switch (status) {
                    case apply:
                        //申请提现
                        holder.getView(R.id.iv_img).setSelected(true);
                        holder.getView(R.id.tv_content).setSelected(true);
                        holder.getView(R.id.tv_create_time).setSelected(true);
                        holder.getView(R.id.tv_reason).setSelected(true);
                        holder.setTextColorRes(R.id.tv_status, R.color.col1);
                        holder.setTextColorRes(R.id.tv_money, R.color.col1);
                        break;
                    case pass:
                        //通过
                        holder.getView(R.id.iv_img).setSelected(true);
                        holder.getView(R.id.tv_content).setSelected(true);
                        holder.getView(R.id.tv_create_time).setSelected(true);
                        holder.getView(R.id.tv_reason).setSelected(true);
                        holder.setTextColorRes(R.id.tv_status, R.color.colorPrimary);
                        holder.setTextColorRes(R.id.tv_money, R.color.colorPrimary);
                        break;
                    case reject:
                        //已拒绝
                        holder.getView(R.id.iv_img).setSelected(false);
                        holder.getView(R.id.tv_content).setSelected(false);
                        holder.getView(R.id.tv_create_time).setSelected(false);
                        holder.getView(R.id.tv_reason).setSelected(false);
                        holder.setTextColorRes(R.id.tv_status, R.color.col3);
                        holder.setTextColorRes(R.id.tv_money, R.color.col3);
                        break;
                }
            }

        }
    }

    /**
     * 显示收益说明弹层
     */
    private void showRuleDialog() {
        // A shared dialog layout is inflated and set to its single-button variant, with the title
        // shown and the close icon and two-button bar hidden. The single button dismisses the
        // dialog.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_common, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(inflate)
                .show();
        ImageView iv_close = (ImageView) inflate.findViewById(R.id.iv_close);
        TextView tv_dialog_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
        Button btn_sigle = (Button) inflate.findViewById(R.id.btn_sigle);
        LinearLayout ll_two_btn = (LinearLayout) inflate.findViewById(R.id.ll_two_btn);
        tv_dialog_title.setVisibility(View.VISIBLE);
        btn_sigle.setVisibility(View.VISIBLE);
        ll_two_btn.setVisibility(View.GONE);
        iv_close.setVisibility(View.GONE);
        tv_dialog_title.setText(getString(R.string.distributon_commission_intro_title));
        tv_dialog_content.setText(getString(R.string.distributon_commission_intro_content));
        btn_sigle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示金额信息
     */
    private void showSummary(DistributionHistoryVO item) {
        // A null reply leaves the stored summary unchanged but disables the withdraw button.
        if (item != null) {
            distributionSummary = item;
            tvMoneyEnable.setText(FloatUtil.floatToPriceString(item.getCanWithdrawMoney()));
            tvMoneyTotal.setText(String.format(getString(R.string.distribution_money_total),
                    FloatUtil.floatToPriceString(item.getTotalCommissionAmount())));
            tvMoneyFrozen.setText(String.format(getString(R.string.distribution_money_frozen),
                    FloatUtil.floatToPriceString(item.getFreezingAmount())));
            // A balance of zero or below turns the button off and greys it out. Example: an
            // available amount of 0.00 makes the button unclickable, while 0.01 enables it with
            // the primary background.
            if (item.getCanWithdrawMoney() <= 0f) {
                btnWithdraw.setClickable(false);
                btnWithdraw.setBackground(getResources().getDrawable(R.drawable.bg_ccc_rectangle_with_10corner));
            } else {
                btnWithdraw.setClickable(true);
                btnWithdraw.setBackground(getResources().getDrawable(R.drawable.bg_primary_rectangle_with_10corner));
            }
        } else {
            btnWithdraw.setClickable(false);
            btnWithdraw.setBackgroundResource(R.color.col15);
        }
    }

    /**
     * 月收益列表
     */
    private void showCommissionHistory(DistributionCommissionHistoryVO item) {
        // Only a non-empty page updates the list. An empty or missing one goes to the branch
        // below.
        if (item != null && item.getContent() != null && item.getContent().size() > 0) {
            rvCommission.setVisibility(View.VISIBLE);
            rvWithdraw.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            // Page 0 replaces the list. A later page is appended after the load-more footer
            // animation is ended.
            if (commissionPage == 0) {
                //第一页
                commissionList.clear();
            } else {
                //加载结束
                trl.finishLoadmore();
            }
            commissionList.addAll(item.getContent());
            // On the last page a blank item named "last" is appended as the footer row. Example: a
            // last page with 20 records adds 21 rows, the last one rendered as "no more data".
            if (item.isLast()) {
                //最后一页
                DistributionCommissionHistoryVO.ContentBean contentBean = new DistributionCommissionHistoryVO.ContentBean();
                contentBean.setProductName("last");
                commissionList.add(contentBean);
                trl.setEnableLoadmore(false);
                commissionLastPage = true;
            } else {
                trl.setEnableLoadmore(true);
                commissionLastPage = false;
            }
            commissionAdapter.notifyDataSetChanged();
        } else {
            // An empty page 0 shows the empty-state panel. An empty later page keeps the list as
            // it is and turns load-more off without adding a footer row.
            if (commissionPage == 0) {
                //第一页
                rvCommission.setVisibility(View.GONE);
                rvWithdraw.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.mipmap.img_kong_menpiao);
                tvNoData.setText("暂无相关内容");
                trl.setEnableLoadmore(false);
                commissionLastPage = true;
            } else {
                rvCommission.setVisibility(View.VISIBLE);
                rvWithdraw.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
                commissionLastPage = true;
            }

        }
    }

    /**
     * 提现列表
     */
    private void showWithdrawHistory(DistributionWithdrawHistoryVO item) {
        // Follows the same steps as showCommissionHistory for the withdraw list, with withdrawPage
        // and withdrawLastPage.
        if (item != null && item.getContent() != null && item.getContent().size() > 0) {
            rvCommission.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if (withdrawPage == 0) {
                //第一页
                withdrawList.clear();
            } else {
                //加载结束
                trl.finishLoadmore();
            }
            withdrawList.addAll(item.getContent());
            if (item.isLast()) {
                //最后一页
                DistributionWithdrawHistoryVO.ContentBean contentBean = new DistributionWithdrawHistoryVO.ContentBean();
                contentBean.setSn("last");
                withdrawList.add(contentBean);
                trl.setEnableLoadmore(false);
                withdrawLastPage = true;
            } else {
                trl.setEnableLoadmore(true);
                withdrawLastPage = false;
            }
            withdrawAdapter.notifyDataSetChanged();
        } else {
            // An empty page 0 shows the empty-state panel. An empty later page stops load-more and
            // keeps the rows already shown.
            if (withdrawPage == 0) {
                //第一页
                rvCommission.setVisibility(View.GONE);
                rvWithdraw.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.mipmap.img_kong_menpiao);
                tvNoData.setText("暂无相关内容");
                trl.setEnableLoadmore(false);
                withdrawLastPage = true;
            } else {
                //提现记录显示在rvCommission中
                rvCommission.setVisibility(View.VISIBLE);
                rvWithdraw.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
                withdrawLastPage = true;
            }

        }
    }


    /***********************API***************************/

    /**
     * 余额查询
     */
    private void loadSummary() {
        // Any summary request still pending is cancelled, so only the newest reply reaches
        // showSummary.
        if (summarySubscription != null) {
            summarySubscription.unsubscribe();
        }
        // Failures and completion are ignored here. The summary on screen stays as it was until a
        // later successful reply.
        summarySubscription = MallApi.MallApiFactory.create().getDistributionHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<DistributionHistoryVO>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(DistributionHistoryVO distributionHistoryVO) {
                        showSummary(distributionHistoryVO);
                    }

                    @Override
                    public void onFailure(String s) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * 月收益列表
     */
    private void loadCommissionHistory() {
        if (commissionSubscription != null) {
            commissionSubscription.unsubscribe();
        }
        // Requests the current page with a page size of 20, sent as a string. The request is made
        // on the io scheduler and results are handled on the main thread.
        commissionSubscription = MallApi.MallApiFactory.create().getCommissionRecords(commissionPage, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<DistributionCommissionHistoryVO>() {
                    @Override
                    public void onStart() {
                        // Both status panels are hidden as the request starts, so a retry clears
                        // an earlier error.
                        rlNoData.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(DistributionCommissionHistoryVO allProductVO) {
                        // A missing reply or missing content returns without touching the list or
                        // the views.
                        if (null == allProductVO || null == allProductVO.getContent() || allProductVO.getContent().size() < 0)
                            return;
                        showCommissionHistory(allProductVO);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // A failed first page shows the retry panel. A failed later page rolls the
                        // counter back and shows the error as a toast. Example: if page 2 fails,
                        // the counter returns to 1, and the next load-more asks for page 2 again.
                        if (commissionPage == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            commissionPage--;
                            rlLoadingFailed.setVisibility(View.GONE);
                            ToastHelper.showToastLong(DistributionCommissionActivity.this, errorMessage);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Ends any progress dialog and the refresh header and footer animations
                        // started by this request.
                        dissmissProgressDialog();
                        if (null != trl)
                            trl.finishHeaderAndFooter();
                    }
                }));
    }


    /**
     * 提现记录列表
     */
    private void loadWithdrawHistory() {
        if (withdrawSubscription != null) {
            withdrawSubscription.unsubscribe();
        }
        // Same request flow as loadCommissionHistory, using the withdraw records endpoint and the
        // withdraw page counter.
        withdrawSubscription = MallApi.MallApiFactory.create().getWithdrawRecords(withdrawPage, "20")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new ProgressCallback<DistributionWithdrawHistoryVO>() {
                    @Override
                    public void onStart() {
                        rlNoData.setVisibility(View.GONE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(DistributionWithdrawHistoryVO allProductVO) {
                        if (null == allProductVO || null == allProductVO.getContent() || allProductVO.getContent().size() < 0)
                            return;
                        showWithdrawHistory(allProductVO);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Error handling matches the commission list: the retry panel on the first
                        // page, and on a later page the counter is rolled back and a toast is
                        // shown.
                        if (withdrawPage == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        } else {
                            withdrawPage--;
                            rlLoadingFailed.setVisibility(View.GONE);
                            ToastHelper.showToastLong(DistributionCommissionActivity.this, errorMessage);
                        }

                    }

                    @Override
                    public void onComplete() {
                        dissmissProgressDialog();
                        if (null != trl)
                            trl.finishHeaderAndFooter();
                    }
                }));
    }

}
