/*
 * Shows a distributor's commission totals with a paged list of commission and withdrawal records,
 * and runs the withdrawal flow. onCreate binds the views, builds the adapter and load-more footer,
 * then requests page 0. Every list response goes through showCommissionSummary, which refreshes
 * the three totals and replaces or extends the rows. The withdraw button first asks the server to
 * validate, then opens one dialog layout configured by one of four type keys; a form that passes
 * validateWithdrawInput is submitted and the list is reloaded from page 0. pageIndex, contentList,
 * withdrawableMoney and lowestMoney are shared by these callbacks.
 */
package com.melnorio.travel.ui.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DistributionCommissionTypeEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.DistributionCommissionVO;
import com.melnorio.travel.http.vo.DistributionValidateVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.userinfo.ValidActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分销商中心-提成列表
 */
public class DistributionCommissionListActivity extends BaseActivity {
    /**
     * Dialog type keys matched by the switch in showDialogWithMessage; they are private and
     * compared only inside this class.
     */
    private static final String NO_MORE_MONEY_TYPE = "noMoreMoney";
    private static final String WITHDRAW_TYPE = "withdraw";
    private static final String WITHDRAW_FAIL_TYPE = "withdrawFail";
    private static final String IDENTITY_TYPE = "identity";

    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;
    @BindView(R.id.tv_freezing)
    TextView tvFreezing;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.ll_commission_list)
    ListView llCommissionList;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * Wraps contentList, so it must be notified after each in-place change that
     * showCommissionSummary makes to that list.
     */
    private CommonAdapter commissionAdapter;
    /**
     * Taken from waitWithDrawMoney on each list response; it is the upper bound checked in
     * validateWithdrawInput and is shown in the withdraw dialog hint.
     */
    private float withdrawableMoney = 0.00f;
    /**
     * Minimum withdrawal amount, zero until checkWithdrawQualification succeeds; it is stored just
     * before the withdraw dialog opens because both the hint and the validation read it.
     */
    private float lowestMoney;
    /**
     * Rows shown in the list; after the last page it ends with a synthetic entry whose type is
     * "last", which bindCommissionItem draws as the no-more-data line.
     */
    private List<DistributionCommissionVO.DetailBean.ContentBean> contentList = new ArrayList<>();
    /**
     * Zero-based page sent with a page size of 20; load-more increments it, a failed load-more
     * decrements it, and retry or a finished withdrawal reset it to 0, which makes the next
     * response replace the rows instead of appending them.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_commission_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to happen before initView, which uses trl and llCommissionList.
        ButterKnife.bind(this);
        initView();
        // pageIndex is still 0 here, so this request shows the full-screen loading layout and
        // replaces the list.
        loadCommissionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_withdraw, R.id.rl_loading_failed, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_withdraw:
                checkWithdrawQualification();
                break;
            case R.id.rl_loading_failed:
                // Reset so the retry requests the first page again and uses the full-screen
                // loading and failure states.
                pageIndex = 0;
                loadCommissionList();
                break;
        }
    }

    private void initView() {
        setNoTitleStatusBar();
        // Every row is drawn by bindCommissionItem; the adapter holds the same contentList
        // instance that showCommissionSummary edits.
        commissionAdapter = new CommonAdapter<DistributionCommissionVO.DetailBean.ContentBean>(this, contentList, R.layout.item_distribution_commission, false) {
            @Override
            public void convert(ViewHolder holder, DistributionCommissionVO.DetailBean.ContentBean contentBean, int position) {
                bindCommissionItem(holder, contentBean);
            }
        };
        llCommissionList.setAdapter(commissionAdapter);

        // 底部加载更多
        NewLoadingView loadingView = new NewLoadingView(getContext());
        // The height of 150 is in pixels, since LayoutParams sizes are pixel values.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null));
        trl.setBottomView(loadingView);
        // A zero header height hides the pull-down header, so the layout is used only to load more
        // rows at the bottom.
        trl.setHeaderHeight(0);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request so loadCommissionList asks for the next page;
                // onError steps it back when that page fails.
                pageIndex++;
                loadCommissionList();
            }
        });
    }

    /**
     * ListView recycles row views, so each branch sets visibility, colors and clickability
     * explicitly; a recycled row would otherwise keep the previous row's state, and turning
     * clickability off stops a listener left from an earlier row from responding to taps.
     */
    private void bindCommissionItem(ViewHolder holder, final DistributionCommissionVO.DetailBean.ContentBean bean) {
        // The "last" sentinel appended by showCommissionSummary has no amount or content, so only
        // the no-more-data text is shown for it.
        if ("last".equals(bean.getType())) {
            holder.getView(R.id.ll_info).setVisibility(View.GONE);
            holder.getView(R.id.v_line).setVisibility(View.GONE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
            TextView tvAmount = ((TextView) holder.getView(R.id.tv_amount));
            TextView tvType = ((TextView) holder.getView(R.id.tv_type));
            final TextView tvContent = ((TextView) holder.getView(R.id.tv_content));

            // Disabled entries are drawn in col3 instead of col2 across all three text fields.
            if (bean.isEnabled()) {
                tvAmount.setTextColor(getResources().getColor(R.color.col2));
                tvType.setTextColor(getResources().getColor(R.color.col2));
                tvContent.setTextColor(getResources().getColor(R.color.col2));
            } else {
                tvAmount.setTextColor(getResources().getColor(R.color.col3));
                tvType.setTextColor(getResources().getColor(R.color.col3));
                tvContent.setTextColor(getResources().getColor(R.color.col3));
            }

            // Whole amounts drop the decimal part before the unit is appended, e.g. 12.0 becomes
            // "12" and 12.5 stays "12.5".
            if (bean.getMoney() == (int) bean.getMoney()) {
                holder.setText(R.id.tv_amount, String.valueOf((int) bean.getMoney()) + getString(R.string.distribution_commission_unit));
            } else {
                holder.setText(R.id.tv_amount, String.valueOf(bean.getMoney()) + getString(R.string.distribution_commission_unit));
            }
            holder.setText(R.id.tv_type, bean.getTypeText());

            if (DistributionCommissionTypeEnum.COMMISSION.getType().equals(bean.getType())) {
                // Only commission rows with a positive productId get the colored suffix and open
                // the product page; the rest show plain content.
                if (bean.getProductId() > 0) {
                    String str = bean.getContent() + getString(R.string.distribution_commission_product);
                    // The span starts one character into the appended suffix and stops one before
                    // its end. Example: 7 content characters plus a 6-character suffix give a
                    // 13-character string, and indexes 8 to 11 are colored (end exclusive),
                    // leaving out the suffix's first and last character.
                    int start = bean.getContent().length() + 1;
                    int end = str.length() - 1;
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvContent.setText(style);
                    // The click listener sits on the whole TextView, so a tap anywhere on the
                    // content opens ProductDetailActivity, not only on the colored part.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setClickable(true);
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(DistributionCommissionListActivity.this, ProductDetailActivity.class);
                            intent.putExtra("productId", bean.getProductId());
                            startActivity(intent);
                        }
                    });
                } else {
                    tvContent.setText(bean.getContent());
                    tvContent.setClickable(false);
                }
            } else if (DistributionCommissionTypeEnum.WITHDRAW.getType().equals(bean.getType())) {
                // Only disabled withdrawal rows that carry a fail message get the tappable reason
                // suffix, built the same way as the product suffix; a tap shows that message in
                // the withdraw-fail dialog.
                if (!bean.isEnabled() && !TextUtils.isEmpty(bean.getFailMsg())) {
                    String str = bean.getContent() + getString(R.string.distribution_commission_reason);
                    int start = bean.getContent().length() + 1;
                    int end = str.length() - 1;
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvContent.setText(style);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setClickable(true);
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialogWithMessage(WITHDRAW_FAIL_TYPE, bean.getFailMsg());
                        }
                    });
                } else {
                    tvContent.setText(bean.getContent());
                    tvContent.setClickable(false);
                }
            }
        }
    }

    /**
     * Passes a null message, which suits WITHDRAW_TYPE because that case shows the input form and
     * never sets the message text.
     */
    private void showDialog(String type) {
        showDialogWithMessage(type, null);
    }

    /**
     * Each call inflates a new view and shows the dialog before configuring it; one layout serves
     * all four types by showing either the plain message text or the input form in
     * ll_dialog_content.
     */
    private void showDialogWithMessage(String type, String message) {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_distribution, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .show();
        final TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        final TextView tvDialogContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content);
        final Button btn = (Button) dialogView.findViewById(R.id.btn_sigle);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_close);
        LinearLayout llDialogContent = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_content);
        final EditText etMoney = (EditText) dialogView.findViewById(R.id.et_money);
        final EditText etZFB = (EditText) dialogView.findViewById(R.id.et_zfb);
        final EditText etZFBName = (EditText) dialogView.findViewById(R.id.et_zfb_name);

        // A switch on a String throws NullPointerException for a null key, so type must be one of
        // the constants above.
        switch (type) {
            case IDENTITY_TYPE:
                tvDialogContent.setVisibility(View.VISIBLE);
                llDialogContent.setVisibility(View.GONE);
                tvDialogTitle.setText(getString(R.string.distribution_commission_identity_title));
                tvDialogContent.setText(message);
                btn.setText(getString(R.string.distribution_commission_identity));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(DistributionCommissionListActivity.this, ValidActivity.class);
                        // Sends the extra "from" with the value "distribution-withdraw" to
                        // ValidActivity.
                        intent.putExtra("from", "distribution-withdraw");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                break;
            case WITHDRAW_FAIL_TYPE:
                tvDialogContent.setVisibility(View.VISIBLE);
                llDialogContent.setVisibility(View.GONE);
                tvDialogTitle.setText(getString(R.string.distribution_commission_withdraw_fail));
                tvDialogContent.setText(message);
                btn.setText(getString(R.string.distribution_commission_close));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case NO_MORE_MONEY_TYPE:
                tvDialogContent.setVisibility(View.VISIBLE);
                llDialogContent.setVisibility(View.GONE);
                tvDialogTitle.setText(getString(R.string.distribution_commission_withdraw_not_title));
                tvDialogContent.setText(message);
                btn.setText(getString(R.string.setting_ok));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case WITHDRAW_TYPE:
                tvDialogContent.setVisibility(View.GONE);
                llDialogContent.setVisibility(View.VISIBLE);
                tvDialogTitle.setText(getString(R.string.distribution_commission_withdraw_to));
                btn.setText(getString(R.string.distribution_commission_withdraw_confirm));
                // Picks the hint format by comparing the two limits. Example: lowestMoney 10.0 and
                // withdrawableMoney 55.5 use the two-value format with "10" and "55.5"; when both
                // are 10.0 the single-value format gets "10". The minimum is trimmed of ".0", the
                // available amount is not.
                if (lowestMoney == withdrawableMoney) {
                    etMoney.setHint(String.format(getString(R.string.distribution_commission_withdraw_money_can1),
                            lowestMoney == (int) lowestMoney ? String.valueOf((int) lowestMoney) : String.valueOf(lowestMoney)));
                } else {
                    etMoney.setHint(String.format(getString(R.string.distribution_commission_withdraw_money_can),
                            lowestMoney == (int) lowestMoney ? String.valueOf((int) lowestMoney) : String.valueOf(lowestMoney), String.valueOf(withdrawableMoney)));
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are read when confirm is tapped, so the values checked are
                        // the ones typed at that moment.
                        String money = ((EditText) dialogView.findViewById(R.id.et_money)).getText().toString();
                        String zfb = etZFB.getText().toString();
                        String zfbName = etZFBName.getText().toString();
                        // The dialog is passed in so it is dismissed only after every check
                        // passes; otherwise it stays open for correction.
                        validateWithdrawInput(money, zfb, zfbName, dialog);
                    }
                });
                break;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each response updates all three totals; for the list, page 0 clears the old rows first, a
     * non-empty page is appended, and an empty page or the last page adds the "last" sentinel and
     * turns load-more off. A null detail leaves the rows and the adapter untouched.
     */
    private void showCommissionSummary(DistributionCommissionVO vo) {
        float freezingMoney = vo.getFreezingMoney();
        float totalCommission = vo.getTotalCommission();
        // Updated on every load, including the reload after a withdrawal, so the dialog limit
        // follows the newest balance.
        withdrawableMoney = vo.getWaitWithDrawMoney();

        // Same trimming as the row amounts: 30.0 is shown as "30" and 30.5 as "30.5" after the
        // prefix sign.
        if (freezingMoney == (int) freezingMoney) {
            tvFreezing.setText("\u00A5" + (int) freezingMoney);
        } else {
            tvFreezing.setText("\u00A5" + freezingMoney);
        }

        if (totalCommission == (int) totalCommission) {
            tvTotalCommission.setText("\u00A5" + (int) totalCommission);
        } else {
            tvTotalCommission.setText("\u00A5" + totalCommission);
        }

        if (withdrawableMoney == (int) withdrawableMoney) {
            tvCanWithdraw.setText("\u00A5" + (int) withdrawableMoney);
        } else {
            tvCanWithdraw.setText("\u00A5" + withdrawableMoney);
        }

        if (vo.getDetail() != null) {
            DistributionCommissionVO.DetailBean detailBean = vo.getDetail();
            // Only the first page replaces the rows; later pages are appended to what is already
            // shown.
            if (pageIndex <= 0) {
                contentList.clear();
            }
            // The content list must be non-null here; a size of zero means the page has no rows
            // and is treated as the end of the data.
            if (detailBean.getContent().size() > 0) {
                contentList.addAll(detailBean.getContent());
                if (detailBean.isLast()) {
                    // The sentinel has only its type set, and bindCommissionItem checks that type
                    // before reading any other field.
                    DistributionCommissionVO.DetailBean.ContentBean bean = new DistributionCommissionVO.DetailBean.ContentBean();
                    bean.setType("last");
                    contentList.add(bean);
                    trl.setEnableLoadmore(false);
                } else {
                    trl.setEnableLoadmore(true);
                }
            } else {
                DistributionCommissionVO.DetailBean.ContentBean bean = new DistributionCommissionVO.DetailBean.ContentBean();
                bean.setType("last");
                contentList.add(bean);
                trl.setEnableLoadmore(false);
            }

            // contentList was changed in place, so the adapter has to be told to redraw.
            commissionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and keeps the dialog open. Example
     * with lowestMoney 10 and withdrawableMoney 50: "5" gives the less-than message, "60" the
     * too-much message, and "20" with an empty account gives the account message; "20" with both
     * text fields filled is submitted.
     */
    private void validateWithdrawInput(String money, String account, String name, AlertDialog dialog) {
        if (TextUtils.isEmpty(money) || !isParsableMoney(money)) {
            ToastHelper.showToastShort(this, getString(R.string.distribution_commission_withdraw_msg_money_mull));
        } else if (!TextUtils.isEmpty(money) && Float.valueOf(money) < lowestMoney) {
            ToastHelper.showToastShort(this, String.format(getString(R.string.distribution_commission_withdraw_msg_less_than), lowestMoney == (int) lowestMoney ? String.valueOf((int) lowestMoney) : String.valueOf(lowestMoney)));
        } else if (Float.valueOf(money) > withdrawableMoney) {
            ToastHelper.showToastShort(this, getString(R.string.distribution_commission_withdraw_msg_more));
        } else if (TextUtils.isEmpty(account)) {
            ToastHelper.showToastShort(this, getString(R.string.distribution_commission_withdraw_msg_zfb_null));
        } else if (TextUtils.isEmpty(name)) {
            ToastHelper.showToastShort(this, getString(R.string.distribution_commission_withdraw_msg_zfb_name_null));
        } else {
            // The dialog is dismissed as soon as the request starts; the result arrives later
            // through submitWithdraw's toast.
            submitWithdraw(Float.valueOf(money), account, name);
            dialog.dismiss();
        }
    }

    /**
     * Accepts any text Float.valueOf parses, e.g. "12.5" or "1e2", which counts as 100;
     * NumberFormatException means the text is not a number.
     */
    private boolean isParsableMoney(String money) {
        try {
            Float.valueOf(money);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Requests page pageIndex with 20 rows and handles the result on the main thread; the
     * callbacks choose between the full-screen states and the footer by checking whether this is
     * page 0.
     */
    private void loadCommissionList() {
        HttpHelper.getInstance().getDistributionApi().getCommissionList(pageIndex, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<>(new StreamCallback<DistributionCommissionVO>() {
                    @Override
                    public void onStart() {
                        // Full-screen loading is shown only for the first page; later pages rely
                        // on the footer animation.
                        if (pageIndex == 0) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(DistributionCommissionVO vo) {
                        // A null response is ignored, so totals and rows stay as they were.
                        if (vo != null) {
                            showCommissionSummary(vo);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(BaseActivity.getContext(), errorMsg);
                        // A first-page failure shows the retry panel, which onViewClicked uses to
                        // reload page 0.
                        if (pageIndex == 0) {
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            // The failed page is requested again on the next load-more.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the footer animation and hides the overlay once the request is
                        // over.
                        trl.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Asks the server whether a withdrawal is allowed. On success it stores lowestMoney and opens
     * the form; on rejection, rejectType "1" opens the identity dialog, "2" the no-more-money
     * dialog, any other non-empty type the fail dialog, and an empty type with a reason only shows
     * a toast. A progress dialog covers the request.
     */
    private void checkWithdrawQualification() {
        HttpHelper.getInstance().getDistributionApi().validateWithdraw()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<DistributionValidateVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(DistributionValidateVO vo) {
                        // A dialog cannot be shown for a destroyed activity, so results that
                        // arrive after destruction are dropped.
                        if (vo != null && !DistributionCommissionListActivity.this.isDestroyed()) {
                            if (!vo.isSuccess()) {
                                if (!TextUtils.isEmpty(vo.getRejectType())) {
                                    // rejectType arrives as a string and is parsed to an int, so a
                                    // non-empty value must be numeric.
                                    if (1 == Integer.valueOf(vo.getRejectType())) {
                                        showDialogWithMessage(IDENTITY_TYPE, vo.getRejectReason());
                                    } else if (2== Integer.valueOf(vo.getRejectType())) {
                                        showDialogWithMessage(NO_MORE_MONEY_TYPE, vo.getRejectReason());
                                    } else {
                                        showDialogWithMessage(WITHDRAW_FAIL_TYPE, vo.getRejectReason());
                                    }
                                } else if (!TextUtils.isEmpty(vo.getRejectReason())) {
                                    ToastHelper.showToastShort(DistributionCommissionListActivity.this, vo.getRejectReason());
                                }
                            } else {
                                lowestMoney = vo.getLowestMoney();
                                showDialog(WITHDRAW_TYPE);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(DistributionCommissionListActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Sends the amount and account details; on a non-null response it shows the server's message
     * and reloads from page 0 so the totals and rows include the withdrawal, while errors only
     * show a toast.
     */
    private void submitWithdraw(float money, String account, String name) {
        HttpHelper.getInstance().getDistributionApi().withdraw(money, account, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<CommonVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(CommonVO res) {
                        if (res != null && !DistributionCommissionListActivity.this.isDestroyed()) {
                            ToastHelper.showToastShort(DistributionCommissionListActivity.this, res.getMsg());
                            // Resetting to page 0 makes the reload replace the list instead of
                            // appending to it.
                            pageIndex = 0;
                            loadCommissionList();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastHelper.showToastShort(DistributionCommissionListActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }
}
