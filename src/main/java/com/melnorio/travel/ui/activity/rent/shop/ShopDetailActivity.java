/*
 * Shows the details of one rental car store. onCreate reads a store id and an optional start
 * location from the launching intent, binds the layout and requests the store record from the
 * rental API; the callback stores a non-null result in shopDetail and fills in the name, hours,
 * address, phone and review summary. The request runs on the io scheduler with its callbacks on
 * the main thread, the loading overlay is shown from onStart to onFinish, and the failure panel is
 * shown on error; tapping that panel repeats the request. Other clicks read shopDetail and
 * startPoint to open navigation, booking, the comment list or a phone dialog.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarShopDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.ui.activity.userinfo.comment.CommentListActivity;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_shopdetail_name)
    TextView tvShopdetailName;
    @BindView(R.id.tv_shopdetail_time)
    TextView tvShopdetailTime;
    @BindView(R.id.tv_shopdetail_address)
    TextView tvShopdetailAddress;
    @BindView(R.id.tv_shopdetail_phone)
    TextView tvShopdetailPhone;
    @BindView(R.id.tv_shopdetail_book)
    TextView tvShopdetailBook;
    @BindView(R.id.activity_shop_detail)
    LinearLayout activityShopDetail;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.rl_go_there)
    RelativeLayout rlGoThere;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_grade)
    TextView tvCommentGrade;    //点评分值
    @BindView(R.id.tv_comment)
    TextView tvComment;         //点评个数
    @BindView(R.id.tv_go_there)
    TextView tvGoThere;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * Taken from the "storeId" extra and sent unchanged to the detail request and to the booking
     * screen; stays null if the extra is absent.
     */
    private String storeId;
    /**
     * Taken from the "startPoint" extra; when absent it stays null and showShopDetail hides the
     * go-there row, since navigation needs both ends.
     */
    private LatLng startPoint = null;
    /**
     * Null until the first non-null response arrives; the display method and the click handlers
     * read it.
     */
    private CarShopDetailVO shopDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_detail);

        AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Binding must follow setContentView so the ids resolve, and the intent must be read
        // before loadShopDetail because the request sends storeId.
        ButterKnife.bind(this);

        readIntentExtras();
        setupTitleBar();
        loadShopDetail();
    }

    private void readIntentExtras() {
        storeId = getIntent().getStringExtra("storeId");
        startPoint = getIntent().getParcelableExtra("startPoint");
    }

    private void setupTitleBar() {
        setStatusBar();
        tvTitle.setText("门店详情");
    }

    /**
     * Bound only to the failure panel; this no-argument overload retries the request, while
     * onViewClicked(View) handles every other click.
     */
    @OnClick({R.id.rl_loading_failed})
    public void onViewClicked() {
        loadShopDetail();
    }

    private void loadShopDetail() {
        HttpHelper.getInstance()
                .getCarRentalApi()
                .getCarShopDetail(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {

                    @Override
                    public void onNext(Object t) {
                        // The response object is cast to CarShopDetailVO; a null result leaves any
                        // earlier detail and the current screen unchanged.
                        handleShopDetail((CarShopDetailVO) t);
                    }

                    @Override
                    public void onStart() {
                        // Runs before each request, so a retry hides the failure panel again and
                        // brings back the overlay.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    public void handleShopDetail(CarShopDetailVO shopDetailObject) {
                        if (shopDetailObject != null) {
                            shopDetail = shopDetailObject;
                            showShopDetail();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The failure panel stays visible and tappable until the next onStart
                        // hides it.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(ShopDetailActivity.this, message);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));


    }

    /**
     * Missing text falls back to the "暂无信息" (no information) placeholder. Name, address and phone
     * are checked only for null, so an empty string shows as blank. Hours need both times
     * non-empty: open 08:00 and close 20:00 show "08:00-20:00", and if either is empty the
     * placeholder shows instead.
     */
    private void showShopDetail() {
        tvShopdetailName.setText(shopDetail.getStoreName() != null ? shopDetail.getStoreName() : "暂无信息");

        if (!TextUtils.isEmpty(shopDetail.getCloseTime())
                && !TextUtils.isEmpty(shopDetail.getOpenTime())) {
            tvShopdetailTime.setText(shopDetail.getOpenTime() + "-" + shopDetail.getCloseTime());
        } else {
            tvShopdetailTime.setText("暂无信息");
        }

        tvShopdetailAddress.setText(shopDetail.getAddress() != null ? shopDetail.getAddress() : "暂无信息");

        tvShopdetailPhone.setText(shopDetail.getStorePhone()!=null?shopDetail.getStorePhone():"暂无信息");

        // The go-there row appears only when the store has both coordinate strings and the screen
        // was given a startPoint, which are exactly the values the rl_go_there click reads.
        if (!TextUtils.isEmpty(shopDetail.getMapLat())
                && !TextUtils.isEmpty(shopDetail.getMapLng())
                && startPoint != null) {
            rlGoThere.setVisibility(View.VISIBLE);
        } else {
            rlGoThere.setVisibility(View.GONE);
        }

        CarShopDetailVO.CommentBean carCommentVO = shopDetail.getComment();
        // A missing comment object or an amount of zero or less counts as no reviews, shown as
        // "暂无评价" with the icon hidden; otherwise, for an amount of 12, tvComment reads "共12条点评"
        // (12 reviews in total) and tvCommentGrade shows the level.
        if (carCommentVO == null || carCommentVO.getAmount() <= 0) {
            tvComment.setText("暂无评价");
            ivComment.setVisibility(View.GONE);
        } else {
            ivComment.setVisibility(View.VISIBLE);
            tvCommentGrade.setText(carCommentVO.getLevel());
            tvComment.setText(String.format("共%d条点评", carCommentVO.getAmount()));
        }
    }

    @OnClick({R.id.ll_back, R.id.rl_go_there, R.id.tv_shopdetail_book, R.id.ll_comment,R.id.tv_shopdetail_phone})
    public void onViewClicked(View view) {
        // A fresh Intent is built for every click; only the cases that open another screen use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_go_there:
                intent.setClass(this, NaviActivity.class);
                intent.putExtra("startPoint", startPoint);
                // The stored latitude and longitude strings are parsed with Double.valueOf, so
                // they must hold decimal numbers or it throws; showShopDetail shows this row only
                // after checking both are non-empty and startPoint is set.
                intent.putExtra("endPoint", new LatLng(Double.valueOf(shopDetail.getMapLat()),
                        Double.valueOf(shopDetail.getMapLng())));
                startActivity(intent);
                break;
            case R.id.tv_shopdetail_book:
                // Hands the detail object and the id on to booking, then finishes so that Back
                // from booking does not return here.
                intent.setClass(this, CarRentalActivity.class);
                intent.putExtra("storeVO", shopDetail);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_comment:
                // Opens the comment list only when there is at least one review, the same
                // condition that shows the review icon; the store id is sent as a string with
                // product type "car".
                if (shopDetail != null && shopDetail.getComment() != null && shopDetail.getComment().getAmount() > 0) {
                    intent.setClass(this, CommentListActivity.class);
                    intent.putExtra("productId", String.valueOf(shopDetail.getId()));
                    intent.putExtra("productType", "car");
                    startActivity(intent);
                }
                break;
            case R.id.tv_shopdetail_phone:
                // The dial dialog is offered only for a non-empty phone, so the placeholder text
                // shown for a null phone is never dialled.
                if(shopDetail != null && !TextUtils.isEmpty(shopDetail.getStorePhone())){
                    PhoneCallUtil.doPhoneDialog(this,shopDetail.getStorePhone());
                }
                break;
        }
    }
}
