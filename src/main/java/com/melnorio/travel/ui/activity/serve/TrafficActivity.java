/*
 * Shows the detail screen for one traffic point. onCreate reads the point id from the intent and
 * the user's saved location from preferences, sets up the map, then requests a TrafficVO with
 * RxJava: the request runs on the io scheduler and the result is delivered on the main thread.
 * bindTraffic fills the views, places the map marker and stores the gallery images and destination
 * coordinate. Later clicks read that stored state to retry, navigate, open the gallery, call or
 * open the more menu. The map view's resume, pause and destroy callbacks are passed through from
 * the activity's own.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TrafficVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.FoldTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrafficActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_sight_img_count)
    TextView tvSightImgCount;
    @BindView(R.id.tv_sight_name)
    TextView tvSightName;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_intro)
    FoldTextView tvIntro;
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;
    @BindView(R.id.tv_traffic)
    TextView tvTraffic;
    @BindView(R.id.ll_traffic)
    LinearLayout llTraffic;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.fl_nearby)
    FrameLayout flNearby;
    @BindView(R.id.ll_goto)
    LinearLayout llGoto;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Intent extra key under which callers pass the point id that initFromIntent reads into
     * sightId.
     */
    public static String extraId = "id";
    @BindView(R.id.tv_offerService)
    TextView tvOfferService;
    @BindView(R.id.ll_offerService)
    LinearLayout llOfferService;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_traffictype)
    TextView tvTraffictype;
    @BindView(R.id.ll_traffictype)
    LinearLayout llTraffictype;
    @BindView(R.id.popup_ground)
    View popupGround;
    /**
     * Id sent to getTrafficDetail; null if the intent had no extra.
     */
    private String sightId;
    /**
     * Stays null when no "service_location" preference exists; it is still passed to navigation
     * and the nearby view.
     */
    private LatLng userLatLng;
    /**
     * Set only once bindTraffic parses a coordinate with at least two parts, so it is null before
     * a successful load.
     */
    private LatLng sightLatLng;
    private AMap aMap;
    /**
     * Refreshed from ChatStartHelper in onResume and onClickMore, then shown as the badge and
     * passed to the popup.
     */
    private int unReadCount;
    /**
     * Kept so onDestroy can unsubscribe the pending detail request.
     */
    private Subscription detailSubscription;
    /**
     * Assigned in onClickMore, which shows the popup whose items route to onClick.
     */
    private PopupWindow popupWindow;
    /**
     * Starts empty and is sent to the gallery screen as is, so the gallery gets an empty list
     * until a load returns images.
     */
    private List<ImagesBean> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before initViews and loadDetail, because both use the annotated view
        // fields.
        ButterKnife.bind(this);
        initFromIntent();
        // Runs before loadDetail so aMap exists by the time bindTraffic adds a marker to it.
        initViews(savedInstanceState);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the dot reflects messages that arrived while another
        // screen was open.
        unReadCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadCount > 0) {
            //有未读消息
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
        // The map view needs the activity's lifecycle calls passed on to it.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    private void initFromIntent() {
        sightId = getIntent().getStringExtra(extraId);
        String location = PrefsUtil.getString(this, "service_location", "");
        if (!TextUtils.isEmpty(location)) {
            // MapHelper splits the single stored preference string into a latitude and a
            // longitude.
            userLatLng = new LatLng(MapHelper.getLantitude(location), MapHelper.getLongtitude(location));
        } else {
            ToastHelper.showToastShort(this, getString(R.string.no_location_access));
        }
    }

    private void initViews(Bundle savedInstanceState) {
        setStatusBar();
        tvTitle.setText("交通详情");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The state bundle goes to the map helper, and the returned map is stored for later marker
        // placement.
        aMap = NaviViewHelper.initMap(savedInstanceState, map, aMap);
    }

    private void loadDetail() {
        // Each call replaces detailSubscription, so onDestroy unsubscribes only the latest
        // request.
        detailSubscription = HttpHelper.getInstance().getTourApi()
                .getTrafficDetail(sightId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<TrafficVO>() {
                    @Override
                    public void onStart() {
                        // Shows the spinner and hides any earlier failure panel, so a retry starts
                        // from a clean state.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(TrafficVO trafficVO) {
                        // A null result only leaves the views unbound; onFinish still hides the
                        // spinner.
                        if (trafficVO != null) {
                            bindTraffic(trafficVO);
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // The failure panel doubles as the retry button through onClickedFailed.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(TrafficActivity.this, errorMessage);
                    }

                }));
    }

    private void bindTraffic(TrafficVO trafficVO) {
        if (trafficVO.getCoordinate() != null) {
            // The coordinate string holds longitude first, so "120.1,30.2" gives latitude 30.2 and
            // longitude 120.1 below; with fewer than two parts, no marker is added and sightLatLng
            // stays null.
            String[] latlng = trafficVO.getCoordinate().split(",");
            if (latlng.length > 1) {
                sightLatLng = NaviViewHelper.addLocationMarker(this, aMap, map, Double.parseDouble(latlng[1]), Double.parseDouble(latlng[0]), trafficVO.getName());
            }
        }

        Glide.with(this).load(trafficVO.getImage()).placeholder(R.mipmap.img_place_holder).into(ivBanner);
        tvSightName.setText(trafficVO.getName());

        // The type name drives both tvFeature here and the llTraffictype row further down.
        if (!TextUtils.isEmpty(trafficVO.getTypeName())) {
            tvFeature.setVisibility(View.VISIBLE);
            tvFeature.setText(trafficVO.getTypeName());
        } else {
            tvFeature.setVisibility(View.GONE);
        }
        tvSightLocation.setText(trafficVO.getAddress());
        // With no phone number, the divider line is hidden together with the number.
        if (TextUtils.isEmpty(trafficVO.getTelephone())){
            tvSightPhone.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }else {
            tvSightPhone.setText(trafficVO.getTelephone());
        }
        tvIntro.setText(trafficVO.getIntro());
        if (TextUtils.isEmpty(trafficVO.getOpenTime())){
            llSightClock.setVisibility(View.GONE);
        }else {
            tvSightClock.setText(trafficVO.getOpenTime());
        }
        if (TextUtils.isEmpty(trafficVO.getTypeName())){
            llTraffictype.setVisibility(View.GONE);
        }else {
            llTraffictype.setVisibility(View.VISIBLE);
            tvTraffictype.setText(trafficVO.getTypeName());
        }
        if (TextUtils.isEmpty(trafficVO.getOfferService())){
            llOfferService.setVisibility(View.GONE);
        }else {
            llOfferService.setVisibility(View.VISIBLE);
            tvOfferService.setText(trafficVO.getOfferService());
        }
        if (TextUtils.isEmpty(trafficVO.getAroundTraffic())){
            llTraffic.setVisibility(View.GONE);
        }else {
            llTraffic.setVisibility(View.VISIBLE);
            tvTraffic.setText(trafficVO.getAroundTraffic());
        }
        if (TextUtils.isEmpty(trafficVO.getTips())){
            llTips.setVisibility(View.GONE);
        }else {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(trafficVO.getTips());
        }
        if (TextUtils.isEmpty(trafficVO.getOfferService())){
            llOfferService.setVisibility(View.GONE);
        }else {
            tvOfferService.setText(trafficVO.getOfferService());
        }
        // Images are replaced only when the response holds at least one, so a null or empty list
        // keeps whatever images are already stored.
        if (trafficVO.getImages() != null && trafficVO.getImages().size() != 0){
            images.clear();
            images.addAll(trafficVO.getImages());
        }

        // The count comes from the response, not from the stored list: a null image list shows
        // "0".
        tvSightImgCount.setText(""+(trafficVO.getImages() == null ? 0 : trafficVO.getImages().size()));

        // The nearby view is built from the response's points of interest and the user location,
        // which may be null.
        View view = NaviViewHelper.createNearbyView(this, flNearby, trafficVO.getNearbyPOIs(), userLatLng);
        flNearby.addView(view);
    }

    @OnClick(R.id.rl_loading_failed)
    public void onClickedFailed() {
        // Repeats the same request, with onStart again showing the spinner and hiding this panel.
        loadDetail();
    }

    @OnClick(R.id.ll_goto)
    public void gotoGuide() {
        // With GPS on, NaviActivity gets both points as extras. Otherwise the helper shows a
        // dialog that is given the same two points.
        if (GPSHelper.isOPen(this)) {
            Intent intent = new Intent(this, NaviActivity.class);
            intent.putExtra("startPoint", userLatLng);
            intent.putExtra("endPoint", sightLatLng);
            startActivity(intent);
        } else {
            NaviViewHelper.showGpsNaviDialog(this, userLatLng, sightLatLng);
        }
    }

    @OnClick(R.id.iv_banner)
    public void toBanner() {
        Intent intent = new Intent( this, ImageListActivity.class);
        // The list is sent as Serializable; the field is declared as an ArrayList, which
        // implements it.
        intent.putExtra("imagesList", (Serializable) images);
        startActivity(intent);
    }

    @OnClick(R.id.tv_sight_phone)
    public void doCall() {
        // The number is read back from the view rather than from the response. Text holding a
        // comma, such as "a,b", opens a chooser with two entries; otherwise the trimmed text is
        // dialled directly.
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim())) {
            if (tvSightPhone.getText().toString().trim().contains(",")) {
                showPhoneChooser(tvSightPhone.getText().toString().trim().split(","));
            } else {
                PhoneCallUtil.doPhoneDialog(this, tvSightPhone.getText().toString().trim());
            }
        }
    }

    private void showPhoneChooser(final String[] phones) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择要拨打的手机号码");
        builder.setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry, so it picks the matching element of the
                // same array.
                PhoneCallUtil.doPhoneDialog(TrafficActivity.this, phones[which]);
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    @OnClick(R.id.ll_more)
    public void onClickMore() {
        unReadCount = ChatStartHelper.getUnReadMsg(this);
        // The popup gets this activity as its click listener, so its items arrive in onClick,
        // along with the freshly read unread count.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unReadCount);
        popupWindow.showAsDropDown(llMore);
        // popupGround is made visible alongside the popup so it can act as a backdrop.
        popupGround.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the call and online-chat items act; any other id just dismisses the popup.
        switch (v.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(TrafficActivity.this, "0000-00000000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(TrafficActivity.this);
                break;
        }
        // popupWindow is set by onClickMore, and these clicks come only from that popup.
        popupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (detailSubscription != null) {
            // Unsubscribing stops callbacks from touching views after the activity is gone.
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
        map.onDestroy();
    }
}
