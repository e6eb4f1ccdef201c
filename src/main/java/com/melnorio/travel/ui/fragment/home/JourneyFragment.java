/*
 * Shows the signed-in user's trips as swipeable pages in a ViewPager inside a pull-to-refresh
 * layout, with an "n/total" indicator, an empty-trip panel, a retry panel and a login prompt.
 * onCreateView binds the views, picks the logged-in or logged-out state from a stored preference,
 * and subscribes to login and logout events on the RxBus. loadJourneys fetches the tour list off
 * the main thread; on success showJourneys rebuilds the pager from scratch, and on error the retry
 * panel or login prompt appears. Page changes update the indicator and pause pull-to-refresh
 * during horizontal drags. Bindings and subscriptions are released in onDestroyView.
 */
package com.melnorio.travel.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.LoginEvent;
import com.melnorio.common.rxbus.event.LogoutEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.JourneyListVO;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.adapter.JourneyPagerAdapter;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：行程fragment
 */
public class JourneyFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult when btnLogin opens the login screen.
     */
    private static final int LOGIN_REQUEST_CODE = 1000;
    @BindView(R.id.rl_loading_failed)RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_back)LinearLayout llBack;
    @BindView(R.id.btn_menu)ImageView btnMenu;
    @BindView(R.id.rl_title_bar)RelativeLayout rlTitleBar;
    @BindView(R.id.srl)SwipeRefreshLayout srl;
    @BindView(R.id.ll_title)LinearLayout llTitle;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.tv_vp_indicator)TextView tvVpIndicator;
    @BindView(R.id.rl_journy_fg) RelativeLayout rlJourneyFg;
    @BindView(R.id.rl_journy_without_list)RelativeLayout rlJournyWithoutList;
    @BindView(R.id.vp)ViewPager vp;
    @BindView(R.id.btn_to_product_list)Button btnToProductList;
    @BindView(R.id.tv_no_journey)TextView tvNoJourney;
    @BindView(R.id.ll_journey_unlogin)LinearLayout llJourneyUnlogin;
    @BindView(R.id.btn_login)Button btnLogin;
    View rootView;

    /**
     * Kept so the bus subscriptions can be cancelled; they are created in subscribeEvents and
     * cancelled in onDestroyView.
     */
    Subscription loginSubscription;
    Subscription logoutSubscription;
    private Unbinder unbinder;
    /**
     * Holds the latest tour request; each load replaces it, and onDestroyView cancels it so no
     * callback reaches views after unbinding.
     */
    private Subscription journeySubscription;
    /**
     * Parallel lists: pageViews holds one inflated item_main_journey view per entry of tours, in
     * the same order, and both go to JourneyPagerAdapter; showJourneys clears and refills them
     * together.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<JourneyListVO.UserToursBean> tours = new ArrayList<>();
    /**
     * Tour count after id-0 entries are removed; PageChangeListener reads it to format the
     * indicator.
     */
    private int tourCount = 0;


    /**
     * The framework recreates fragments through this no-argument constructor, so setup happens in
     * onCreateView instead.
     */
    public JourneyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_journey, container, false);
        // Binding must come before initViews and subscribeEvents because both read the annotated
        // view fields; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        initViews();
        subscribeEvents();
        return rootView;
    }

    private void initViews() {
        // A non-empty EXPIRES_IN_USER preference counts as logged in, and only then is the list
        // requested; otherwise just the login prompt shows.
        if (!TextUtils.isEmpty(PrefsUtil.getString(getActivity(),"EXPIRES_IN_USER",""))){
            llJourneyUnlogin.setVisibility(View.GONE);
            loadJourneys();
        }else {
            llJourneyUnlogin.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(getString(R.string.journey_f_title));
        llBack.setVisibility(View.GONE);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // The spinner starts 80 px and rests 200 px from the top, without scaling.
        srl.setProgressViewOffset(false,80,200);
        // A pull re-runs the same request, and onFinish stops the spinner afterwards.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                loadJourneys();
            }
        });
    }

    private void subscribeEvents() {
        //监听登陆成功事件
        loginSubscription = RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Action1<LoginEvent>() {
                    @Override
                    public void call(LoginEvent loginEvent) {
                        //登陆成功，加载行程列表
                        llJourneyUnlogin.setVisibility(View.GONE);
                        // Logout hid the pager and indicator, so they are shown again before
                        // reloading; srl becomes visible once handleJourneys receives data.
                        vp.setVisibility(View.VISIBLE);
                        tvVpIndicator.setVisibility(View.VISIBLE);
                        loadJourneys();
                    }
                }, new Action1<Throwable>() {
                    // An error ends this bus subscription; passing a handler keeps RxJava from
                    // raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        //监听登出事件
        logoutSubscription = RxBus.getDefault().toObservable(LogoutEvent.class)
                .subscribe(new Action1<LogoutEvent>() {
                    @Override
                    public void call(LogoutEvent logoutEvent) {
                        //登出后，隐藏行程列表
                        vp.setVisibility(View.GONE);
                        tvVpIndicator.setVisibility(View.GONE);
                        // Hiding srl and the empty-trip panel along with the pager leaves only the
                        // login prompt on screen.
                        srl.setVisibility(View.GONE);
                        rlJournyWithoutList.setVisibility(View.GONE);
                        llJourneyUnlogin.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    // Same error handling as for the login stream.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * 加载用户行程列表
     */
    private void loadJourneys() {
        // A missing user id falls back to an empty string, which is still sent to getUserTours.
        String userId = PrefsUtil.getString(getActivity(), "userid", "");
        // The request runs on the IO scheduler while callbacks run on the main thread because they
        // change views; the new subscription replaces the earlier one in journeySubscription.
        journeySubscription = HttpHelper.getInstance().getTourApi().getUserTours(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Hiding the retry panel when a request starts lets a retry or refresh
                        // clear an earlier failure state.
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object data) {
                        // CommonSubscriber passes an untyped Object, so any payload that is not a
                        // JourneyListVO throws ClassCastException here.
                        handleJourneys((JourneyListVO) data);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Errors depend on login state: a logged-in user gets a toast and the
                        // tappable retry panel, otherwise the login prompt shows instead.
                        if (!TextUtils.isEmpty(PrefsUtil.getString(getActivity(),"EXPIRES_IN_USER",""))){
                            llJourneyUnlogin.setVisibility(View.GONE);
                            ToastHelper.showToastShort(getActivity(),errorMsg);
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                        }else {
                            llJourneyUnlogin.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the spinner only when a pull started this load; initial and retry
                        // loads leave it unchanged.
                        if (srl.isRefreshing()){
                            srl.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * 点击重新加载
     */
    @OnClick(R.id.rl_loading_failed)
    public void onFailed(){
        // Tapping the retry panel reloads, and onStart hides the panel again when the new request
        // begins.
        loadJourneys();
    }

    /**
     * 展示用户行程数据
     * @param data
     */
    private void handleJourneys(JourneyListVO data) {
        // A null payload leaves the screen unchanged; otherwise the list is shown and srl made
        // visible, undoing the hiding done on logout.
        if (data != null) {
            showJourneys(data);
            srl.setVisibility(View.VISIBLE);
        }

    }

    private void showJourneys(JourneyListVO data) {
        // Empty state means no tours, or exactly one tour with id 0: [0] shows the empty panel and
        // hides the indicator, while [3,7] hides the panel and shows the indicator.
        if (data.getUserTours().size() == 0 ||
                (data.getUserTours().size() == 1 && data.getUserTours().get(0).getId() == 0)){
            //没有行程
            rlJournyWithoutList.setVisibility(View.VISIBLE);
            tvVpIndicator.setVisibility(View.GONE);
        }else {
            rlJournyWithoutList.setVisibility(View.GONE);
            tvVpIndicator.setVisibility(View.VISIBLE);
        }
        // 移除id为0的行程，移除后从头重新检查
        for (int ii = 0; ii< data.getUserTours().size(); ii++){
            // With ids [0,5,0]: index 0 is removed giving [5,0], ii becomes -1 and the increment
            // makes it 0; 5 is kept, index 1 is removed giving [5], and the rescan finds nothing.
            // This mutates data's own list, so later size reads use the filtered count.
            if (data.getUserTours().get(ii).getId() == 0){
                data.getUserTours().remove(ii);
                ii = -1;
            }
        }
        //数据处理
        tours.clear();
        // Both lists are rebuilt together so page views stay one-to-one with tours.
        pageViews.clear();
        tours.addAll(data.getUserTours());
        // Observable.from with no scheduler emits synchronously, so pageViews is fully filled
        // before the adapter is built below.
        Observable.from(tours).subscribe(new Action1<JourneyListVO.UserToursBean>() {
            @Override
            public void call(JourneyListVO.UserToursBean userToursBean) {
                View pageView = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_journey, null);
                pageViews.add(pageView);
            }
        });


        // 加载数据
        JourneyPagerAdapter adapter = new JourneyPagerAdapter(getActivity(),tours,pageViews);
        adapter.notifyDataSetChanged();
        // Clearing the pager's children and detaching the old adapter first lets it drop its
        // previous pages before the new adapter creates fresh ones.
        vp.removeAllViews();
        vp.setAdapter(null);
        vp.setAdapter(adapter);
        // Keeps up to three pages on each side alive so swiping does not re-instantiate item
        // views; the 30 px margin separates adjacent pages.
        vp.setOffscreenPageLimit(3);
        vp.setPageMargin(30);
        PageChangeListener pageChangeListener = new PageChangeListener();
        // The surrounding container forwards every touch to the pager, so a swipe that starts
        // outside the pager's bounds still turns pages.
        rlJourneyFg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return vp.dispatchTouchEvent(motionEvent);
            }
        });
        vp.addOnPageChangeListener(pageChangeListener);
        // The indicator starts on the first page, e.g. 4 tours gives "1/4".
        tvVpIndicator.setText(String.format("1/%s", String.valueOf(data.getUserTours().size())));
        tourCount = data.getUserTours().size();
    }

    /**
     * Keeps the indicator, the container redraw and the refresh gesture in step with the pager.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // rlJourneyFg is null after unbinding, so a late scroll callback does nothing;
            // otherwise the container redraws at each scroll step.
            if(rlJourneyFg != null){
                rlJourneyFg.invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Position is zero-based, so position 2 of 5 tours shows "3/5".
            tvVpIndicator.setText((position + 1) + "/" + tourCount);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Turning srl off while the pager is dragged keeps a diagonal swipe from starting a
            // refresh; it comes back only at IDLE, so it stays off while SETTLING.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                srl.setEnabled(false);
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                srl.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event-bus subscriptions are created in onCreateView and released in onDestroyView;
        // unsubscribing again here has no effect.
        if(!loginSubscription.isUnsubscribed()){
            loginSubscription.unsubscribe();
        }
        if(!logoutSubscription.isUnsubscribed()){
            logoutSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.btn_login)
    public void toLogin(){
        // The result is tagged with LOGIN_REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(),LoginActivity.class),LOGIN_REQUEST_CODE);
    }

    @OnClick(R.id.btn_to_product_list)
    public void toProductList(){
        startActivity(new Intent(getActivity(),TravelModelActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, so the tour request is cancelled next to
        // keep its callbacks from touching them.
        unbinder.unbind();
        if (journeySubscription != null && !journeySubscription.isUnsubscribed()) {
            journeySubscription.unsubscribe();
        }
        // The event-bus handlers touch bound views, so they are released together with the view.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (logoutSubscription != null && !logoutSubscription.isUnsubscribed()) {
            logoutSubscription.unsubscribe();
        }
    }
}
