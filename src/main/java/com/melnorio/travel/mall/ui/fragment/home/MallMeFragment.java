/*
 * Shows the mall "me" page with the signed-in user's name, avatar, per-status order counts, invite
 * reward and coupon count, and opens the order, refund, coupon, address, favourites, comment,
 * settings and invite pages. Views are bound in onCreateView. Each onResume sets up the
 * pull-to-refresh layout and requests the profile, whose callbacks show a loading layout, fill the
 * views through showMineInfo and end the refresh. onDestroyView unbinds the views and drops
 * pending requests. Clicks go through onViewClicked, which sends a signed-out user to the login
 * page instead of any target page.
 */
package com.melnorio.travel.mall.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.ui.activity.address.MailingAddressSelectActivity;
import com.melnorio.library.ui.activity.collection.MallCollectActivity;
import com.melnorio.library.ui.activity.comment.MyCommentListActivity;
import com.melnorio.library.ui.activity.coupon.CouponListActivity;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.widget.CircleImageView;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.bean.MallOrderTypeEnum;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.MineInfoVO;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionHomeActivity;
import com.melnorio.travel.mall.ui.activity.order.MallOrderListActivity;
import com.melnorio.travel.mall.ui.activity.refund.RefundOrderListActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 商城-我的fragment
 */

public class MallMeFragment extends Fragment {

    @BindView(R.id.iv_mefragment_userimg)
    CircleImageView ivMefragmentUserimg;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_mefragment_user)
    TextView tvMefragmentUser;
    @BindView(R.id.rl_refund_order)
    RelativeLayout rlRefundOrder;
    @BindView(R.id.tv_mefargment_settings)
    TextView tvMefargmentSettings;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_wait_pay_order)
    RelativeLayout rlWaitPayOrder;
    @BindView(R.id.rl_wait_post_order)
    RelativeLayout rlWaitPostOrder;
    @BindView(R.id.rl_wait_receive_order)
    RelativeLayout rlWaitReceiveOrder;
    @BindView(R.id.rl_wait_comment_order)
    RelativeLayout rlWaitCommentOrder;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_wait_comment)
    TextView tvWaitComment;
    @BindView(R.id.tv_wait_comment_order_num)
    TextView tvWaitCommentOrderNum;
    @BindView(R.id.tv_wait_post)
    TextView tvWaitPost;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_wait_post_order_num)
    TextView tvWaitPostOrderNum;
    @BindView(R.id.tv_wait_receive_order_num)
    TextView tvWaitReceiveOrderNum;
    @BindView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @BindView(R.id.tv_see_all_order)
    TextView tvSeeAllOrder;
    @BindView(R.id.tv_coupon_number)
    TextView tvCouponNumber;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_post_address)
    TextView tvPostAddress;
    @BindView(R.id.tv_wait_refund_num)
    TextView tvWaitRefundNum;
    @BindView(R.id.tv_wait_pay_order_num)
    TextView tvWaitPayOrderNum;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.fl_invite)
    FrameLayout flInvite;
    @BindView(R.id.iv_mefragment_userimg_1)
    ImageView ivMefragmentUserimg1;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.rl_mefragment_login)
    RelativeLayout rlMefragmentLogin;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once in onDestroyView to null the
     * bound fields.
     */
    private Unbinder unbinder;
    /**
     * The profile requests, cleared in onDestroyView so no late answer touches the unbound views.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the mall module's R class; attachToRoot is false because the
        // fragment manager adds the returned root to the container itself.
        View root = inflater.inflate(com.melnorio.mall.R.layout.fragment_mall_me, container, false);
        unbinder = ButterKnife.bind(this,root);
        return root;
    }

    /**
     * The refresh layout is set up here rather than in onCreateView, so every resume installs new
     * header and footer views and a new refresh listener before the profile is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRefreshLayout();
        // Reloading on each resume keeps the counts current after the user returns from an order,
        // coupon or comment page.
        loadMineInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        subscriptions.clear();
    }

    /**
     * tv_coupon has no bound field in this class but still receives this click handler through the
     * annotation.
     */
    @OnClick({R.id.tv_order, R.id.rl_wait_pay_order, R.id.rl_wait_post_order, R.id.rl_wait_receive_order, R.id.rl_wait_comment_order, R.id.rl_refund_order, R.id.tv_coupon, R.id.tv_post_address, R.id.tv_collect, R.id.tv_comment, R.id.tv_mefargment_settings, R.id.fl_invite})
    public void onViewClicked(View view) {
        // This gate runs before any branch, so a signed-out user who taps any of these views lands
        // on the login page and no other page opens.
        if(!CommonUtil.isLogin(getContext())){
            CommonUtil.toLoginPage(getContext());
            return;
        }
        int id = view.getId();
        // One intent is built per click; only the matching branch sets its target and starts it,
        // and an unmatched id starts nothing.
        Intent intent = new Intent();
        // The all-orders entry opens the same list activity as the status entries below but puts
        // no "status" extra in the intent.
        if(id == com.melnorio.mall.R.id.tv_order){
            //全部订单
            intent.setClass(getContext(), MallOrderListActivity.class);
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.rl_wait_pay_order){
            //待付款订单
            intent.setClass(getContext(), MallOrderListActivity.class);
            // The "status" extra is the code each MallOrderTypeEnum constant returns, one constant
            // per status tile.
            intent.putExtra("status", MallOrderTypeEnum.ORDER_TYPE_WAIT_PAID.getOrderStatusCode());
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.rl_wait_post_order){
            //待发货订单
            intent.setClass(getContext(), MallOrderListActivity.class);
            intent.putExtra("status", MallOrderTypeEnum.ORDER_TYPE_WAIT_POST.getOrderStatusCode());
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.rl_wait_receive_order){
            //待收货订单
            intent.setClass(getContext(), MallOrderListActivity.class);
            intent.putExtra("status", MallOrderTypeEnum.ORDER_TYPE_WAIT_RECEIVE.getOrderStatusCode());
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.rl_wait_comment_order){
            //待评价订单
            intent.setClass(getContext(), MallOrderListActivity.class);
            intent.putExtra("status", MallOrderTypeEnum.ORDER_TYPE_WAIT_COMMENT.getOrderStatusCode());
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.rl_refund_order){
            //退款/售后单
            intent.setClass(getContext(), RefundOrderListActivity.class);
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.tv_coupon){
            //优惠券
            intent.setClass(getContext(), CouponListActivity.class);
            intent.putExtra("from",2);
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.tv_post_address){
            //地址管理
            intent.setClass(getContext(), MailingAddressSelectActivity.class);
            // MailingAddressSelectActivity receives its own PAGE_TYPE_MANAGE constant as the
            // "pageType" extra.
            intent.putExtra("pageType",MailingAddressSelectActivity.PAGE_TYPE_MANAGE);
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.tv_collect){
            //商城我的收藏
            intent.setClass(getContext(), MallCollectActivity.class);
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.tv_comment){
            //商城我的评论
            intent.setClass(getContext(), MyCommentListActivity.class);
            intent.putExtra("from","mall");
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.tv_mefargment_settings){
            //设置
            intent.setClassName(getContext(),"com.melnorio.travel.ui.activity.userinfo.SettingsActivity");
            startActivity(intent);
        }else if(id == com.melnorio.mall.R.id.fl_invite){
            //邀请注册
            if(!CommonUtil.isLogin(getContext())){
                CommonUtil.toLoginPage(getContext());
            }else {
                Intent distributionIntent = new Intent(getContext(), DistributionHomeActivity.class);
                startActivity(distributionIntent);
            }
        }
    }


    /**
     * 初始化刷新布局。
     */
    private void initRefreshLayout(){
        // Pull-down header uses a progress spinner tinted with the mall's colorPrimary.
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getResources().getColor(com.melnorio.mall.R.color.colorPrimary));
        refresh.setHeaderView(headerView);
        NewLoadingView loadingView = new NewLoadingView(getContext());
        // The footer view is 150 pixels tall and full width, holding the inflated layout_footer,
        // though load-more is turned off below.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,150));
        loadingView.setGravity(Gravity.CENTER);
        View footLoadView = getLayoutInflater().inflate(com.melnorio.mall.R.layout.layout_footer, null);
        loadingView.addView(footLoadView);
        refresh.setBottomView(loadingView);
        refresh.setMaxHeadHeight(140f);
        refresh.setFloatRefresh(true);
        // With load-more disabled onLoadMore is left empty; only a pull-down triggers work.
        refresh.setEnableLoadmore(false);
        //设置下拉刷新监听器
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down reloads the profile; the request's onComplete, or the signed-out
                // branch of loadMineInfo, ends the refresh animation.
                loadMineInfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // The settings entry is shown only when CommonUtil.isYingxiangMallApp reports true for
        // this context and is removed from the layout otherwise.
        if(CommonUtil.isYingxiangMallApp(getContext())){
            tvMefargmentSettings.setVisibility(View.VISIBLE);
        }else {
            tvMefargmentSettings.setVisibility(View.GONE);
        }
    }

    /**
     * An empty name or avatar leaves whatever those views already show. A name that
     * StringUtils.isMobileNo accepts as a phone number is displayed through hideMobileNoCenter
     * instead of in full.
     */
    private void showMineInfo(MineInfoVO mineInfoVO){
        if(!TextUtils.isEmpty(mineInfoVO.getUserName())){
            if(StringUtils.isMobileNo(mineInfoVO.getUserName())){
                tvMefragmentUser.setText(StringUtils.hideMobileNoCenter(mineInfoVO.getUserName()));
            }else {
                tvMefragmentUser.setText(mineInfoVO.getUserName());
            }
        }
        if(!TextUtils.isEmpty(mineInfoVO.getAvatar())){
            Glide.with(getContext()).load(mineInfoVO.getAvatar()).placeholder(com.melnorio.mall.R.mipmap.img_main_user_header).into(ivMefragmentUserimg);
        }
        // Each order badge follows one rule: a count above zero shows the badge with that number,
        // and zero or less hides it. For example, an unpaid count of 3 shows "3", and 0 hides the
        // badge.
        if(mineInfoVO.getUnpaid() > 0){
            tvWaitPayOrderNum.setVisibility(View.VISIBLE);
            tvWaitPayOrderNum.setText(String.valueOf(mineInfoVO.getUnpaid()));
        }else {
            tvWaitPayOrderNum.setVisibility(View.GONE);
        }
        if(mineInfoVO.getWaitSendGoods() > 0){
            tvWaitPostOrderNum.setVisibility(View.VISIBLE);
            tvWaitPostOrderNum.setText(String.valueOf(mineInfoVO.getWaitSendGoods()));
        }else {
            tvWaitPostOrderNum.setVisibility(View.GONE);
        }
        if(mineInfoVO.getWaitReceiving() > 0){
            tvWaitReceiveOrderNum.setVisibility(View.VISIBLE);
            tvWaitReceiveOrderNum.setText(String.valueOf(mineInfoVO.getWaitReceiving()));
        }else {
            tvWaitReceiveOrderNum.setVisibility(View.GONE);
        }
        if(mineInfoVO.getUncomment() > 0){
            tvWaitCommentOrderNum.setVisibility(View.VISIBLE);
            tvWaitCommentOrderNum.setText(String.valueOf(mineInfoVO.getUncomment()));
        }else {
            tvWaitCommentOrderNum.setVisibility(View.GONE);
        }
        //邀请注册
        if(mineInfoVO.getRegAwardAmount() > 0){
            flInvite.setVisibility(View.VISIBLE);
            tvInvite.setText(String.format(getString(com.melnorio.mall.R.string.distribution_mall_home_invite), FloatUtil.floatToPriceString(mineInfoVO.getRegAwardAmount())));
        }else {
            flInvite.setVisibility(View.GONE);
        }
        // A positive coupon count is shown through the mef_coupon_num format string; zero hides
        // the label.
        if(mineInfoVO.getCoupon()>0){
            tvCouponNumber.setVisibility(View.VISIBLE);
            tvCouponNumber.setText(String.format(getString(com.melnorio.mall.R.string.mef_coupon_num),String.valueOf(mineInfoVO.getCoupon())));
        }else {
            tvCouponNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and from a pull-down. A signed-out user gets a reset name, default
     * avatar and hidden order badges with no network call. A signed-in user gets one profile
     * request, added to subscriptions.
     */
    private void loadMineInfo(){
        if(!CommonUtil.isLogin(getContext())){
            tvMefragmentUser.setText("");
            // Loading the default image resource itself, not just setting a placeholder, replaces
            // any avatar left from a previous sign-in.
            Glide.with(getContext()).load(Integer.valueOf(com.melnorio.mall.R.mipmap.img_main_user_header)).placeholder(com.melnorio.mall.R.mipmap.img_main_user_header).into(ivMefragmentUserimg);
            tvWaitPayOrderNum.setVisibility(View.GONE);
            tvWaitPostOrderNum.setVisibility(View.GONE);
            tvWaitReceiveOrderNum.setVisibility(View.GONE);
            tvWaitCommentOrderNum.setVisibility(View.GONE);
            // No request runs on this path, so the refresh has to be ended here or a pull-down
            // spinner would stay open.
            refresh.finishHeaderAndFooter();
            return;
        }
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views directly.
        subscriptions.add(MallApi.MallApiFactory.create().getShoppingMine().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber<MineInfoVO>(new ProgressCallback<MineInfoVO>() {
            @Override
            public void onStart() {
                // The loading layout covers the page until onComplete hides it.
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(MineInfoVO mineInfoVO) {
                // A null profile leaves the views unchanged rather than clearing them.
                if(null != mineInfoVO){
                    showMineInfo(mineInfoVO);
                }
            }

            @Override
            public void onFailure(String failMessage) {
                // The server's failure message is shown as a long toast; the views keep their
                // previous values.
                ToastHelper.showToastLong(getContext(),failMessage);
            }

            @Override
            public void onComplete() {
                // Hides the loading layout and stops any pull-down refresh started by the listener
                // in initRefreshLayout.
                loadingLayout.setVisibility(View.GONE);
                refresh.finishHeaderAndFooter();
            }
        })));
    }
}
