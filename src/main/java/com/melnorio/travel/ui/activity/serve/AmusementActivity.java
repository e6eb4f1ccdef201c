/*
 * Shows the detail page for one amusement venue whose id arrives as an intent extra. onCreate
 * reads that id and the stored service location, sets up the title and map, then requests the
 * venue from the tour API. showDetail renders the response on the main thread: it hides each
 * optional section whose text is empty, drops a map marker, and keeps the coordinate and image
 * list for later clicks. The click handlers reuse that state: navigation takes the stored user
 * location and endPoint, the banner opens the kept images, and the phone text is split for
 * dialing. The map view receives the onResume, onPause and onDestroy calls, and the pending
 * request is dropped on destroy.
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
import com.melnorio.travel.http.vo.AmusementVO;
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

/**
 * Also acts as the click listener handed to the popup built in onClickMore, so popup rows arrive
 * in onClick and are routed by view id.
 */
public class AmusementActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.fl_nearby)
    FrameLayout flNearby;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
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
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;
    @BindView(R.id.tv_featurep)
    TextView tvFeaturep;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_flow)
    TextView tvFlow;
    @BindView(R.id.tv_amusement)
    TextView tvAmusement;
    @BindView(R.id.ll_flow)
    LinearLayout llFlow;
    @BindView(R.id.ll_amusement)
    LinearLayout llAmusement;
    @BindView(R.id.ll_feature)
    LinearLayout llFeature;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_palytime)
    TextView tvPalytime;
    @BindView(R.id.ll_palytime)
    LinearLayout llPalytime;
    @BindView(R.id.tv_traffic)
    TextView tvTraffic;
    @BindView(R.id.ll_traffic)
    LinearLayout llTraffic;
    @BindView(R.id.ll_goto)
    LinearLayout llGoto;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    /**
     * Map controller returned by NaviViewHelper.initMap; showDetail draws the venue marker on it,
     * which works because initViews runs before loadDetail in onCreate.
     */
    private AMap aMap;
    /**
     * Assigned only in onClickMore; onClick dismisses it, so popup clicks rely on the popup having
     * been opened first.
     */
    private PopupWindow popupWindow;

    /**
     * Venue id read from the extraId extra; it is null if the caller did not set it, and it is
     * sent unchanged to the detail request.
     */
    private String sightId;
    private LatLng userLocation;  //用户当前定位

    /**
     * Intent extra key that callers use to pass the venue id.
     */
    public static String extraId = "id";
    /**
     * Venue position returned by the marker helper; it stays null when the coordinate is missing
     * or has fewer than two parts, and it is passed to navigation as it is.
     */
    private LatLng endPoint;
    /**
     * Unread chat count; onResume refreshes it to toggle the dot, and onClickMore refreshes it
     * again for the popup.
     */
    private int unReadMsgCount;
    /**
     * Latest detail request; a retry overwrites it, and onDestroy unsubscribes whichever request
     * it holds last.
     */
    private Subscription detailSubscription;
    @BindView(R.id.activity_amusement)
    LinearLayout activityAmusement;
    /**
     * Image list handed to the gallery screen; it is only replaced when a response carries a
     * non-empty list.
     */
    private List<ImagesBean> images = new ArrayList<>();

    /**
     * Views are bound before initData and initViews because initViews touches bound fields; the
     * map is created before loadDetail so the marker has a map to land on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amusement);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initData();
        initViews(savedInstanceState);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the dot is refreshed whenever the screen comes back to the
        // foreground.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
        // TextureMapView needs the activity lifecycle forwarded; this call pairs with map.onPause
        // in onPause.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    private void initData() {
        sightId = getIntent().getStringExtra(extraId);
        // MapHelper parses the stored location text into latitude and longitude; when the text is
        // empty, userLocation stays null and a toast is shown, and that null is later passed to
        // navigation and the nearby list.
        String serviceLocation = PrefsUtil.getString(this, "service_location", "");
        if (!TextUtils.isEmpty(serviceLocation)) {
            double lat = MapHelper.getLantitude(serviceLocation);
            double lng = MapHelper.getLongtitude(serviceLocation);
            userLocation = new LatLng(lat, lng);
        } else {
            ToastHelper.showToastShort(AmusementActivity.this, getString(R.string.no_location_access));
        }
    }


    /**
     * savedInstanceState is passed on to the map setup so the map view can restore its own state.
     */
    private void initViews(Bundle savedInstanceState) {
        setStatusBar();

        tvTitle.setText("娱乐详情");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aMap = NaviViewHelper.initMap(savedInstanceState, map, aMap);
    }

    /**
     * The request runs on the IO scheduler, and callbacks arrive on the main thread so they can
     * touch views. onStart shows the loading layer and hides the failure panel, onError reveals
     * the failure panel, and onFinish hides the loading layer. Clicking the failure panel calls
     * this method again.
     */
    private void loadDetail() {
        detailSubscription = HttpHelper.getInstance().getTourApi().getAmusementDetail(sightId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<AmusementVO>(new StreamCallback<AmusementVO>() {

            @Override
            public void onStart() {
                loadingLayout.setVisibility(View.VISIBLE);
                rlLoadingFailed.setVisibility(View.GONE);
            }

            @Override
            public void onNext(AmusementVO vo) {
                // A null body is skipped, so no field is filled for that response.
                if (vo != null) {
                    showDetail(vo);
                }
            }

            @Override
            public void onError(String e) {
                rlLoadingFailed.setVisibility(View.VISIBLE);
                ToastHelper.showToastShort(AmusementActivity.this, e);
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Every optional block follows the same rule: null or empty text hides the block, otherwise
     * the block is shown and filled.
     */
    private void showDetail(AmusementVO vo) {
        if (null != vo.getCoordinate()) {   //设置地图定位、gotoguide按钮事件
            // The coordinate text must hold at least two comma-separated numbers, and the second
            // is passed first. For "120.5,30.2" the marker call gets 30.2, then 120.5. endPoint
            // stays null when there is no usable coordinate.
            String[] locations = vo.getCoordinate().split(",");
            if (locations.length > 1) {
                endPoint = NaviViewHelper.addLocationMarker(AmusementActivity.this, aMap, map, Double.parseDouble(locations[1]), Double.parseDouble(locations[0]), vo.getName());
            }
        }

        Glide.with(this).load(vo.getImage()).placeholder(R.mipmap.img_place_holder).into(ivBanner);   //设置  banner
        tvSightName.setText(vo.getName());   //设置名称
        // Featured items feed both this header tag and the llFeature block further down.
        if (!TextUtils.isEmpty(vo.getFeaturedItems())) {
            tvFeature.setVisibility(View.VISIBLE);
            tvFeature.setText(vo.getFeaturedItems());
        } else {
            tvFeature.setVisibility(View.GONE);
        }
        tvSightLocation.setText(vo.getAddress());

        // Without a telephone, the number and its separator line are hidden; with one, the text
        // set here is what doCall later reads back.
        if (TextUtils.isEmpty(vo.getTelephone())) {
            tvSightPhone.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            tvSightPhone.setText(vo.getTelephone());
        }
        tvIntro.setText(vo.getIntro());     //设置简介


        if (TextUtils.isEmpty(vo.getOpenTime())) {
            llSightClock.setVisibility(View.GONE);
        } else {
            tvSightClock.setText(vo.getOpenTime());
        }


        if (TextUtils.isEmpty(vo.getAroundTraffic())) {
            llTraffic.setVisibility(View.GONE);
        } else {
            llTraffic.setVisibility(View.VISIBLE);
            tvTraffic.setText(vo.getAroundTraffic());
        }


        if (TextUtils.isEmpty(vo.getRecommendPeople())) {
            llPerson.setVisibility(View.GONE);
        } else {
            llPerson.setVisibility(View.VISIBLE);
            tvPerson.setText(vo.getRecommendPeople());
        }


        if (TextUtils.isEmpty(vo.getFeaturedItems())) {
            llFeature.setVisibility(View.GONE);
        } else {
            llFeature.setVisibility(View.VISIBLE);
            tvFeaturep.setText(vo.getFeaturedItems());
        }

        if (TextUtils.isEmpty(vo.getEquipment())) {
            llAmusement.setVisibility(View.GONE);
        } else {
            llAmusement.setVisibility(View.VISIBLE);
            tvAmusement.setText(vo.getEquipment());
        }

        if (TextUtils.isEmpty(vo.getConsumeHours())) {
            llPalytime.setVisibility(View.GONE);
        } else {
            llPalytime.setVisibility(View.VISIBLE);
            tvPalytime.setText(vo.getConsumeHours());
        }

        if (TextUtils.isEmpty(vo.getMaxCapacity())) {
            llFlow.setVisibility(View.GONE);
        } else {
            llFlow.setVisibility(View.VISIBLE);
            tvFlow.setText(vo.getMaxCapacity());
        }

        // The count below comes from the response itself: 0 for a null list, otherwise its size,
        // e.g. 3 for three images.
        if (vo.getImages() != null && vo.getImages().size() != 0) {
            images.clear();
            images.addAll(vo.getImages());
        }
        tvSightImgCount.setText((vo.getImages() != null ? vo.getImages().size() : 0) + "");

        // Builds the nearby section from the venue's nearby points and the user location, then
        // appends it to flNearby as a new child.
        View nearbyView = NaviViewHelper.createNearbyView(this, flNearby, vo.getNearbyPOIs(), userLocation);
        flNearby.addView(nearbyView);
    }

    @OnClick(R.id.rl_loading_failed)
    public void onClickedFailed() {
        loadDetail();
    }

    /**
     * With GPS on, NaviActivity is started with both points as extras named startPoint and
     * endPoint; otherwise the helper shows a dialog built from the same two points.
     */
    @OnClick(R.id.ll_goto)
    public void gotoGuide() {
        if (GPSHelper.isOPen(this)) {   //判断gps是否在线
            Intent i = new Intent(this, NaviActivity.class);
            i.putExtra("startPoint", userLocation);
            i.putExtra("endPoint", endPoint);
            startActivity(i);
        } else {
            NaviViewHelper.showGpsNaviDialog(this, userLocation, endPoint);
        }
    }

    @OnClick(R.id.iv_banner)
    public void toBanner() {
        // The list is passed by serialization, so the cast needs ArrayList and its ImagesBean
        // elements to be serializable.
        Intent intent = new Intent(this, ImageListActivity.class);
        intent.putExtra("imagesList", (Serializable) images);
        startActivity(intent);
    }


    /**
     * Reads the number from the view, not the response. Text with a comma opens a chooser: "12,34"
     * gives two entries, "12" and "34". Other text goes straight to the dial dialog, and empty
     * text does nothing.
     */
    @OnClick(R.id.tv_sight_phone)
    public void doCall() {
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim())) {
            if (tvSightPhone.getText().toString().trim().contains(",")) {
                String[] phones = tvSightPhone.getText().toString().trim().split(",");
                showPhoneChooser(phones);
            } else {
                PhoneCallUtil.doPhoneDialog(this, tvSightPhone.getText().toString().trim());
            }

        }
    }

    /**
     * The numbers become dialog items, and the tapped index selects the entry passed to the dial
     * dialog; the dialog is cancelable, so closing it dials nothing.
     */
    private void showPhoneChooser(String[] phones) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择要拨打的手机号码");
        dialog.setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PhoneCallUtil.doPhoneDialog(AmusementActivity.this, phones[which]);
            }
        });
        dialog.setCancelable(true);
        dialog.create().show();
    }


    @OnClick(R.id.ll_more)
    public void onClickMore() {
        // unReadMsgCount > 0 为有未读消息
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // The popup reports its clicks to this activity and gets the fresh unread count; it is
        // shown below llMore, and popupGround is revealed behind it.
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unReadMsgCount);
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);

    }


    /**
     * Handles rows of the popup from onClickMore: the online row opens chat, the call row dials a
     * fixed service number, and every branch then dismisses the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call:   // 打电话
                PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before teardown stops a late response from reaching views of a destroyed
        // activity; the map is released after the base class.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
        map.onDestroy();
    }
}
