/*
 * Distribution home screen: on creation it binds its views, sets up the title bar and requests the
 * user's distribution summary once. When the request succeeds, showInfo fills the counters, the
 * invitation text and the scrolling news line. It also records the reward amount, share URL and
 * mobile number that the invitation button later passes to the poster screen. loadData and
 * onDestroy share the single Subscription field, so at most one request is pending and none
 * reports back after the activity is destroyed.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.MarqueeTextView;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.bean.DistributionInfoVO;
import com.melnorio.travel.mall.http.api.MallApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的分销 主页
 */

public class DistributionHomeActivity extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_total_person)
    TextView tvTotalPerson;
    @BindView(R2.id.tv_total_commission)
    TextView tvTotalCommission;
    @BindView(R2.id.tv_news)
    MarqueeTextView tvNews;
    @BindView(R2.id.tv_invite)
    TextView tvInvite;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    private Subscription subscription;

    private float shareCommission;//分销的分享奖励提成
    /**
     * Both strings start empty rather than null and are replaced only by non-empty server values,
     * so the poster screen always receives a non-null extra.
     */
    private String shareUrl = "";//分享时注册的域名
    private String shareUser = "";//分享时携带的邀请人手机号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_home);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // The layout must be set before ButterKnife.bind looks the views up, and binding must come
        // before initView and loadData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending response from calling showInfo on the views of a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @OnClick({R2.id.tv_right_title, R2.id.ll_back, R2.id.iv_person_list, R2.id.iv_commission_list, R2.id.tv_see_rule, R2.id.btn_invitation})
    public void onViewClicked(View view) {
        // All six clickable views share this handler and the branch is picked by view id, so a new
        // @OnClick id also needs a branch here or its click does nothing.
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.iv_person_list) {
            Intent intent = new Intent();
            intent.setClass(this, DistributionPersonActivity.class);
            DistributionHomeActivity.this.startActivity(intent);
        } else if (i == R.id.iv_commission_list) {
            Intent intent = new Intent();
            intent.setClass(this, DistributionCommissionActivity.class);
            DistributionHomeActivity.this.startActivity(intent);
        } else if (i == R.id.tv_see_rule) {
            Intent intent = new Intent();
            intent.setClass(this, DistributionRuleActivity.class);
            DistributionHomeActivity.this.startActivity(intent);
        } else if (i == R.id.btn_invitation) {
            Intent intent = new Intent();
            intent.setClass(this, DistributionPostersActivity.class);
            // The extras carry whatever showInfo last stored; if the request has not succeeded yet
            // they are 0 and two empty strings.
            intent.putExtra("shareCommission", shareCommission);
            intent.putExtra("shareUser", shareUser);
            intent.putExtra("shareUrl", shareUrl);
            DistributionHomeActivity.this.startActivity(intent);
        } else if (i == R.id.tv_right_title) {
            ChatStartHelper.toChat(DistributionHomeActivity.this);
        }
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.distribution_home_page_title));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.distribution_service));
    }

    private void showInfo(DistributionInfoVO vo) {
        // A null response is ignored, leaving the views as the layout or an earlier call set them.
        if (vo != null) {
            tvTotalPerson.setText(String.valueOf(vo.getInviteRecord()));
            tvTotalCommission.setText(FloatUtil.floatToPriceString(vo.getCommissionAmount()));
            tvInvite.setText(String.format(getString(R.string.distribution_mall_home_invite), FloatUtil.floatToPriceString(vo.getRegAwardAmount())));
            shareCommission = vo.getRegAwardAmount();
            // An empty URL or mobile value keeps the previous value instead of clearing it.
            if (!TextUtils.isEmpty(vo.getRegUrl())) {
                shareUrl = vo.getRegUrl();
            }
            if (!TextUtils.isEmpty(vo.getMobile())) {
                shareUser = vo.getMobile();
            }
            if (vo.getStatements() != null && vo.getStatements().size() > 0) {
                // 最多拼接10条动态，用于跑马灯显示
                String news = "";
                // index counts the statements appended so far, and the check ends the loop once
                // ten are joined. Example: the statements a, b, c give five spaces then a, five
                // spaces then b, five spaces then c.
                int index = 0;
                for (String statement : vo.getStatements()) {
                    if (index > 9) {
                        break;
                    }
                    index++;
                    news += "     " + statement;
                }
                if (!TextUtils.isEmpty(news)) {
                    tvNews.setVisibility(View.VISIBLE);
                    // The view is marked selected so its marquee can scroll without needing focus.
                    tvNews.setSelected(true);
                    tvNews.setText(news);
                } else {
                    tvNews.setVisibility(View.GONE);
                }
            } else {
                tvNews.setVisibility(View.GONE);
            }
        }
    }

    private void loadData() {
        // Any earlier request is cancelled first, so a repeated call cannot deliver two results.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // where showInfo is allowed to touch views.
        subscription = MallApi.MallApiFactory.create().getDistributionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new ProgressCallback<DistributionInfoVO>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(DistributionInfoVO subT) {
                        showInfo(subT);
                    }

                    // Failures are dropped without notice: the screen keeps its initial texts and
                    // the share extras stay at their defaults.
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
