/*
 * Drives the account screen: it decides from a stored preference whether a user is logged in,
 * shows either the login prompt or the user header, and fetches profile data from the user API to
 * fill in the name, avatar, level, points, coupons and order count. Login and logout events from
 * the RxBus switch the views, and also set the push alias and push enabled state, while the
 * fragment is alive. onCreateView reads the login flag and subscribes to those events, onResume
 * refreshes the views and reloads the data, and onDestroyView unbinds the views and ends the
 * subscriptions. Clicks open the matching activities, but while logged out every bound view except
 * settings leads to the login screen.
 */
package com.melnorio.travel.ui.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.common.rxbus.event.LoginEvent;
import com.melnorio.common.rxbus.event.LogoutEvent;
import com.melnorio.library.ui.activity.coupon.CouponListActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.MineOtherVO;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.distribution.DistributionActivity;
import com.melnorio.travel.ui.activity.order.OrderEntranceActivity;
import com.melnorio.travel.ui.activity.userinfo.CollectActivity;
import com.melnorio.travel.ui.activity.userinfo.CommonInfoActivity;
import com.melnorio.travel.ui.activity.userinfo.PointsActivity;
import com.melnorio.travel.ui.activity.userinfo.SetInfoActivity;
import com.melnorio.travel.ui.activity.userinfo.SettingsActivity;
import com.melnorio.travel.ui.activity.userinfo.ValidActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.MyCommentListActivity;
import com.melnorio.travel.ui.application.BaseApplication;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.CircleImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的
 */
public class MeFragment extends Fragment {

    @BindView(R.id.tv_mefargment_settings)
    TextView tvMefargmentSettings;
    @BindView(R.id.ll_mefragment_nologin)
    LinearLayout llMefragmentNologin;
    @BindView(R.id.rl_mefragment_login)
    RelativeLayout rlMefragmentLogin;
    @BindView(R.id.tv_mefragment_login)
    TextView tvMefragmentLogin;
    private Unbinder unbinder;
    @BindView(R.id.iv_mefragment_userimg)
    CircleImageView ivMefragmentUserimg;
    @BindView(R.id.tv_mefragment_user)
    TextView tvMefragmentUser;
    @BindView(R.id.tv_mefragment_member)
    TextView tvMefragmentMember;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.tv_mefargment_points)
    TextView tvMefargmentPoints;
    @BindView(R.id.tv_mefragment_pointsnumber)
    TextView tvMefragmentPointsnumber;
    @BindView(R.id.tv_mefargment_coupon)
    TextView tvMefargmentCoupon;
    @BindView(R.id.tv_mefragment_couponnumber)
    TextView tvMefragmentCouponnumber;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_order_hint)
    TextView tvOrderHint;
    @BindView(R.id.iv_mefragment_userimg1)
    ImageView ivMefragmentUserimg1;
    @BindView(R.id.tv_mefargment_myjourney)
    TextView tvMefargmentMyjourney;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    /**
     * True when the stored EXPIRES_IN_USER string is empty, or after showNotLoggedIn runs. It
     * decides which panel updateLoginView shows, whether loadUserInfo makes a request, and whether
     * clicks go to the login screen.
     */
    private boolean notLoggedIn;
    /**
     * Added to RxSubscriptions when subscribed; onDestroyView ends it and removes it from there.
     */
    private Subscription loginSubscription;
    /**
     * Only one profile request is kept at a time: loadUserInfo ends the previous one before
     * starting another, and onDestroyView ends it too.
     */
    private Subscription userInfoSubscription;
    /**
     * Set again on every updateLoginView by casting the host activity, so a host that is not a
     * BottomNaviActivity throws ClassCastException; it is used for the journey tab switch.
     */
    private BottomNaviActivity naviActivity;
    /**
     * Order-count detail from the last profile response, sent to the order screen as the orderInfo
     * extra; it stays null until a response with a non-null result arrives.
     */
    private MineOtherVO.OrderCountDetailBean orderCountDetail;
    /**
     * Holds 0 until a LoginEvent arrives or updateLoginView runs in the logged-in branch.
     */
    private int userId = 0;
    private Subscription logoutSubscription;
    /**
     * Set only by showUserInfo from the response's authentication flag; it decides whether a
     * profile click opens the editor or the prompt.
     */
    private boolean authenticated = false;
    private Dialog authDialog;
    /**
     * Once the prompt has been shown, the next profile click opens SetInfoActivity even if the
     * user is not authenticated; onCreateView resets this, so each new view shows the prompt once
     * again.
     */
    private boolean authDialogShown = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //忽略父布局
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Views must be bound before subscribeEvents, because the login handler writes straight to
        // the bound views.
        unbinder = ButterKnife.bind(this, view);
        authDialogShown = false;
        // Only reads the stored flag here; the panels are switched later in onResume through
        // updateLoginView.
        initLoginState();
        subscribeEvents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order matters: updateLoginView sets the panels and push state from notLoggedIn, then
        // loadUserInfo either fetches the profile or resets the logged-out views.
        updateLoginView();
        loadUserInfo();
        // Runs on every resume; setting the listener again replaces the previous one.
        initSwipeRefresh();
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        loginSubscription = RxBus.getDefault().toObservableSticky(LoginEvent.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 gets an Object, so it is cast to the event type before
                        // handling.
                        handLogin((LoginEvent) o);
                    }
                    public void handLogin(LoginEvent loginEvent) {
                        // Clearing the flag first lets the loadUserInfo call below take the
                        // request branch instead of resetting to the logged-out views.
                        notLoggedIn = false;
                        // Kept so removePushAlias later removes the same alias. It is also set
                        // from prefs in updateLoginView.
                        userId = loginEvent.getUserId();
                        rlMefragmentLogin.setVisibility(View.VISIBLE);
                        llMefragmentNologin.setVisibility(View.GONE);
                        tvMefragmentMember.setVisibility(View.VISIBLE);
                        tvMefragmentCouponnumber.setVisibility(View.VISIBLE);
                        tvMefragmentPointsnumber.setVisibility(View.VISIBLE);
                        loadUserInfo();
                        addPushAlias(loginEvent.getUserId()); // 登录成功后将本地userid通知推送通道
                        enablePush(); // 启用推送服务
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginError((Throwable) o);
                    }
                    public void handleLoginError(Throwable throwable) {
                        // A failure in the login stream only shows a long toast; the panels stay
                        // as they were.
                        ToastHelper.showToastLong(getActivity(), getString(R.string.mef_login_error));
                    }
                });
        RxSubscriptions.add(loginSubscription);
        // Added only to this field, not to RxSubscriptions; onDestroyView unsubscribes it.
        logoutSubscription = RxBus.getDefault().toObservable(LogoutEvent.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLogout((LogoutEvent) o);
                    }
                    public void handleLogout(LogoutEvent event) {
                        // showNotLoggedIn clears the stored marker and sets notLoggedIn before the
                        // push alias is removed with the current userId.
                        showNotLoggedIn();
                        disablePush(); // 禁用推送服务
                        removePushAlias(); // 将本地userid从推送通道移除
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleLogoutError((Throwable) o);
                    }
                    public void handleLogoutError(Throwable throwable) {

                    }
                });
    }

    /**
     * 读取登录状态
     */
    private void initLoginState() {
        // Any non-empty EXPIRES_IN_USER value counts as logged in; a missing key falls back to the
        // empty default and so reads as logged out.
        notLoggedIn = TextUtils.isEmpty(PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", ""));
    }

    /**
     * 更新登录界面
     */
    private void updateLoginView() {
        naviActivity = (BottomNaviActivity) getActivity();
        // All three views are hidden first, so each branch below only has to show its own views.
        rlMefragmentLogin.setVisibility(View.GONE);
        llMefragmentNologin.setVisibility(View.GONE);
        tvMefragmentMember.setVisibility(View.GONE);
        if (notLoggedIn) {
            llMefragmentNologin.setVisibility(View.VISIBLE);
            // This branch also runs on every resume while logged out, so disable and alias removal
            // are repeated each time, with userId possibly still 0.
            disablePush(); // 禁用推送服务
            removePushAlias(); // 将本地userid从推送通道移除
        } else {
            rlMefragmentLogin.setVisibility(View.VISIBLE);
            tvMefragmentMember.setVisibility(View.VISIBLE);
            // Requires "userid" to hold a decimal integer whenever logged in. Integer.valueOf
            // throws NumberFormatException on "" or non-digits. The field userId is updated here
            // too.
            userId = Integer.valueOf(PrefsUtil.getString(getActivity(), "userid", ""));
            // The same id string is later given to removePushAlias, so the alias added and the
            // alias removed match.
            addPushAlias(userId); // 登录成功后将本地userid通知推送通道
            enablePush(); // 启用推送服务
        }
    }

    /**
     * 领取用户主页信息
     */
    private void loadUserInfo() {
        if (notLoggedIn) {
            // Stops a pull-to-refresh spinner and hides both overlays, so a refresh while logged
            // out ends at once and shows the login panel.
            refresh.setRefreshing(false);
            rlLoadingFailed.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            showNotLoggedIn();
        } else {
            Observable.just("On", "Off", "On","On")
                    .filter(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return isEmpty((String)o);
                        }
                        public Boolean isEmpty(String string){
                            return TextUtils.isEmpty(string);
                        }
                    })
                    .subscribe();

            // Ending an earlier request first means only the newest response updates the views,
            // for example when pulls come quickly one after another.
            if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
                userInfoSubscription.unsubscribe();
            }
            // The request runs on the io scheduler and its callbacks are delivered on the main
            // thread, because every callback changes views.
            userInfoSubscription = HttpHelper.getInstance().getUserApi().getMineOtherInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<>(new StreamCallback<MineOtherVO>() {
                        @Override
                        public void onStart() {
                            // Shows the loading overlay and hides any earlier failure panel before
                            // the request goes out.
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(MineOtherVO result) {
                            handleResult(result);
                        }

                        public void handleResult(MineOtherVO result) {
                            // A null result leaves the header and counters showing their previous
                            // values.
                            if (result != null) {
                                showUserInfo(result);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // The failure panel stays visible until a retry; tapping it calls
                            // doLoadFailed, which reloads.
                            ToastHelper.showToastShort(getContext(), errorMsg);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            // Hides the overlay and stops the swipe spinner that a pull started.
                            loadingLayout.setVisibility(View.GONE);
                            if (refresh.isRefreshing()) {
                                refresh.setRefreshing(false);
                            }
                        }
                    }));
        }
    }

    /**
     * 显示用户主页信息
     */
    private void showUserInfo(MineOtherVO result) {
        // A name that StringUtils recognizes as a mobile number is shown in the masked form from
        // hideMobileNoCenter; any other name is shown as it is.
        if (StringUtils.isMobileNo(result.getUserName())) {
            tvMefragmentUser.setText(StringUtils.hideMobileNoCenter(result.getUserName()));
        } else {
            tvMefragmentUser.setText(result.getUserName());
        }
        tvMefragmentMember.setText(result.getLevelName());
        // An empty or null avatar URL falls back to the bundled header image instead of loading
        // through Glide.
        if (!TextUtils.isEmpty(result.getAvatar())) {
            Glide.with(this)
                    .load(result.getAvatar())

                    .into(ivMefragmentUserimg);
        } else {
            ivMefragmentUserimg.setImageDrawable(getResources().getDrawable(R.mipmap.img_main_user_header)); //默认图片
        }

        // Picks the verified or unverified badge and records the state for the profile click
        // branch in onViewClicked.
        if (result.isAuthentication()) {
            this.ivRenzheng.setImageResource(R.mipmap.icon_me_yirenzheng);
            authenticated = true;
        } else {
            this.ivRenzheng.setImageResource(R.mipmap.icon_me_renzheng);
            authenticated = false;
        }
        // Points are shown only when greater than 0; for example, 120 is passed as the argument of
        // the mef_integral format string, while 0 or less hides the label.
        if (result.getMemberPoint() > 0) {
            tvMefragmentPointsnumber.setVisibility(View.VISIBLE);
            tvMefragmentPointsnumber.setText(String.format(getString(R.string.mef_integral), result.getMemberPoint()));
        } else {
            tvMefragmentPointsnumber.setVisibility(View.GONE);
        }
        //优惠券数量
        if (result.getCoupon() > 0) {
            tvMefragmentCouponnumber.setVisibility(View.VISIBLE);
            // Same rule as points: a coupon count of 0 or less hides the label.
            tvMefragmentCouponnumber.setText(String.format(getString(R.string.mef_ticket), result.getCoupon()));
        } else {
            tvMefragmentCouponnumber.setVisibility(View.GONE);
        }
        //订单数量
        if (result.getOrderCount() > 0) {
            tvOrderHint.setVisibility(View.VISIBLE);
            // Shows the bare number, so 3 orders shows "3"; a count of 0 hides the hint.
            tvOrderHint.setText(String.valueOf(result.getOrderCount()));
        } else {
            tvOrderHint.setVisibility(View.GONE);
        }
        // Kept for the all-orders click, which passes it along as an extra.
        orderCountDetail = result.getOrderCountDetail();
    }

    private void showNotLoggedIn() {
        // Clearing the stored marker makes initLoginState read logged out again the next time the
        // view is created.
        PrefsUtil.putString(getContext(), "EXPIRES_IN_USER", "");
        llMefragmentNologin.setVisibility(View.VISIBLE);
        rlMefragmentLogin.setVisibility(View.GONE);
        tvMefragmentMember.setVisibility(View.GONE);
        tvMefragmentCouponnumber.setVisibility(View.GONE);
        tvMefragmentPointsnumber.setVisibility(View.GONE);
        // The flag is set here, so loadUserInfo and the click gate act as logged out from now on.
        notLoggedIn = true;
        tvOrderHint.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views first, then ends the two event subscriptions and any pending profile
        // request so none of them touches views that are gone.
        unbinder.unbind();
        if (!loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        // The login subscription was added to RxSubscriptions in subscribeEvents, so it is removed
        // from there as well.
        RxSubscriptions.remove(loginSubscription);
        if (!logoutSubscription.isUnsubscribed()) {
            logoutSubscription.unsubscribe();
        }
        // Can still be null if the fragment was logged out the whole time, because no request was
        // ever made.
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }

    }


    @OnClick({R.id.rl_order, R.id.ll_user_info, R.id.tv_comment, R.id.tv_collect, R.id.tv_common_info, R.id.tv_mefargment_settings,
            R.id.ll_mefragment_nologin, R.id.tv_mefargment_myjourney, R.id.tv_mefargment_points, R.id.tv_mefargment_coupon, R.id.iv_mefragment_userimg, R.id.iv_renzheng, R.id.iv_share,
            R.id.tv_mefragment_member})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Settings is the only control that works while logged out; every other bound view opens
        // the login screen instead.
        if (notLoggedIn && view.getId() != R.id.tv_mefargment_settings) {
            intent.setClass(getContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.ll_user_info:
                case R.id.iv_mefragment_userimg:
                case R.id.tv_mefragment_user:
                case R.id.tv_mefragment_member:
                    // The first click without authentication shows the prompt; any click after
                    // that opens the profile editor directly.
                    if (authenticated || authDialogShown) {
                        intent.setClass(getContext(), SetInfoActivity.class);
                        startActivity(intent);
                    } else {
                        showAuthDialog();
                        authDialogShown = true;
                    }

                    break;


                case R.id.tv_mefargment_settings://设置
                    intent.setClass(getContext(), SettingsActivity.class);
                    startActivity(intent);
                    break;

                case R.id.iv_renzheng://认证
                    intent.setClass(getContext(), ValidActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_mefargment_points://积分
                    intent.setClass(getContext(), PointsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_mefargment_coupon://优惠券
                    intent.setClass(getContext(), CouponListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_mefargment_myjourney://我的行程
                    // Switches the host's bottom navigation to index 2; naviActivity was set
                    // during the last onResume.
                    naviActivity.selectTab(2);
                    break;
                case R.id.rl_order://全部订单
                    intent.setClass(getContext(), OrderEntranceActivity.class);
                    // orderCountDetail is null until a profile response arrives, so the order
                    // screen can receive a null extra.
                    intent.putExtra("orderInfo", orderCountDetail);
                    startActivity(intent);
                    break;
                case R.id.tv_comment://点评
                    intent.setClass(getContext(), MyCommentListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_common_info:
                    intent.setClass(getContext(), CommonInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_collect://我的收藏
                    // Builds a new intent here instead of using the shared one; the target is
                    // reached the same way.
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                    break;
                case R.id.iv_share://分销
                    intent.setClass(getContext(), DistributionActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_mefragment_nologin:
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    break;


            }
        }
    }

    /**
     * umeng推送相关
     */
    public void addPushAlias(int userId) {
        // Registers the user id as a string alias of type local_user on the push agent kept by the
        // application; the callback only logs the message it gets back.
        BaseApplication application = (BaseApplication) getActivity().getApplication();
        PushAgent pushAgent = application.getPushAgent();
        pushAgent.addAlias(String.valueOf(userId), "local_user", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("TravelGuide", s);
            }
        });
    }

    /**
     * Uses the same local_user alias type as addPushAlias, so the two calls pair up.
     */
    private void removePushAlias() {
        BaseApplication application = (BaseApplication) getActivity().getApplication();
        PushAgent pushAgent = application.getPushAgent();
        // Uses the field userId, which is set by a LoginEvent or by updateLoginView and is 0
        // otherwise.
        pushAgent.removeAlias(String.valueOf(userId), "local_user", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("TravelGuide", s);
            }
        });
    }

    public void enablePush() {
        BaseApplication application = (BaseApplication) getActivity().getApplication();
        PushAgent pushAgent = application.getPushAgent();
        // Both callbacks are empty, so a failure to enable push goes unnoticed here.
        pushAgent.enable(
                new IUmengCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                    }
                }
        );
    }

    public void disablePush() {
        BaseApplication application = (BaseApplication) getActivity().getApplication();
        PushAgent pushAgent = application.getPushAgent();
        // As with enablePush, the result of disabling is not handled.
        pushAgent.disable(
                new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                }
        );
    }

    private void initSwipeRefresh() {
        // A pull reloads the profile the same way onResume does, including the logged-out branch
        // that stops the spinner at once.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
        // 设置下拉进度的主题颜色
        refresh.setColorSchemeResources(R.color.colorPrimary);
    }

    @OnClick(R.id.rl_loading_failed)
    public void doLoadFailed() {
        // Bound to the failure panel that onError shows; it repeats the whole load, overlay
        // included.
        loadUserInfo();
    }

    /**
     * 显示认证提醒对话框
     */
    public void showAuthDialog() {
        // Inflated with no parent, because the dialog supplies the container through setView.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_authentication, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_popup_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // authDialog is assigned below before show, so it is already set by the time any
                // of the three buttons can be tapped.
                authDialog.dismiss();
            }
        });

        TextView tvConfirm = contentView.findViewById(R.id.tv_popup_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm opens the verification screen, then closes the prompt.
                Intent intent = new Intent();
                intent.setClass(getContext(), ValidActivity.class);
                startActivity(intent);
                authDialog.dismiss();
            }
        });

        View ivClose = contentView.findViewById(R.id.iv_popup_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        // Not cancelable, so the back key and taps outside do not close it; only cancel, confirm
        // and close dismiss it.
        builder.setCancelable(false);
        // Each call builds a new dialog and overwrites the field, so the dismiss handlers always
        // refer to the dialog shown last.
        authDialog = builder.create();
        authDialog.show();
    }
}
