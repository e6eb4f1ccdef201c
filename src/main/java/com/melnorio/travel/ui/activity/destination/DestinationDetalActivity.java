/*
 * Shows one destination city. It reads the city id from the launching intent, fetches the city's
 * details off the main thread, then fills a banner, name, slogan, a two-column grid of places and
 * a vertical list of products. Both lists are backed by fields that the adapters keep a reference
 * to, so new data is copied into them in place and the adapters are told to refresh. Scrolling the
 * page cross-fades two title bars against the banner height. The more menu builds a popup whose
 * item clicks come back through this activity's onClick, and the pending request is cancelled in
 * onDestroy.
 */
package com.melnorio.travel.ui.activity.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.adapter.CommonAdapter;
import com.melnorio.common.adapter.OnItemClickListener;
import com.melnorio.common.adapter.ViewHolder;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.http.TravelApiService;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.DestinationDetailVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.serve.AmusementActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.serve.TrafficActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 目的地详情
 */

public class DestinationDetalActivity extends MVPBaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.btn_back_nor)
    ImageView btnBackNor;
    @BindView(R.id.iv_more_nor)
    ImageView ivMoreNor;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title_bar_nor)
    RelativeLayout rlTitleBarNor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back_pre)
    ImageView btnBackPre;
    @BindView(R.id.iv_more_pre)
    ImageView ivMorePre;
    @BindView(R.id.iv_more_dian1)
    ImageView ivMoreDian1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.activity_destination_detal)
    LinearLayout activityDestinationDetal;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rv_funny)
    RecyclerView rvFunny;
    @BindView(R.id.rv_travel_list)
    RecyclerView rvTravelList;
    @BindView(R.id.ll_funny_more)
    LinearLayout llFunnyMore;
    @BindView(R.id.ll_travel_more)
    LinearLayout llTravelMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_slogen)
    TextView tvSlogen;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_back_pre)
    LinearLayout llBackPre;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_more_pre)
    LinearLayout llMorePre;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.rl_travel_more)
    RelativeLayout rlTravelMore;
    /**
     * Both adapters are created in initView and used by showDestinationDetail, so they must exist
     * before any result is shown.
     */
    private CommonAdapter funnyAdapter, travelAdapter;

    /**
     * The adapters keep these exact list objects. They are only cleared and refilled, never
     * reassigned; a new list object would leave the adapters showing the old one.
     */
    private List<DestinationDetailVO.POIsBean> poiList = new ArrayList<>();
    private List<DestinationDetailVO.ProductsBean> productList = new ArrayList<>();
    /**
     * Passed to the detail request and to both list screens.
     */
    private String destcityId = "";
    /**
     * Empty until a detail result arrives, so a list screen opened before then receives an empty
     * name.
     */
    private String cityName = "";

    private int unReadMsgCount;//未读消息条数
    private PopupWindow morePopup;//更多菜单栏
    private Subscription detailSubscription;

    @Override
    protected int attachLayoutRes() {
        // The base activity inflates this layout; its ids must match every view bound on this
        // class.
        return R.layout.activity_destination_detal;
    }

    @Override
    protected void initView() {
        // Placeholder title, replaced by the city name once the detail loads.
        tvTitle.setText("目的地详情");
        setStatusOnly();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The banner height is the distance over which the fade runs. With a 400 px banner
                // and scrollY 100, scale is 0.25, so rlTitleBar gets alpha 0.25 and rlTitleBarNor
                // 0.75. From scrollY 400 on, the first is opaque and the second fully transparent.
                // If the banner height is 0, scrollY is never below it and the else branch runs,
                // so there is no division by zero.
                int h = ivBanner.getHeight();
                if (scrollY < h) {
                    float scale = (float) scrollY / h;
                    rlTitleBar.setAlpha(scale);
                    rlTitleBarNor.setAlpha(1 - scale);
                } else {
                    rlTitleBar.setAlpha(1f);
                    rlTitleBarNor.setAlpha(0f);
                }
                // At the very top, rlTitleBar is removed entirely so only rlTitleBarNor shows.
                // rlTitleBarNor is never set GONE here; it is only faded by alpha.
                if (scrollY == 0) {
                    rlTitleBar.setVisibility(View.GONE);
                    rlTitleBarNor.setVisibility(View.VISIBLE);
                } else {
                    rlTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });


        // Two columns, so even positions sit in the left column and odd positions in the right.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvFunny.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView does all the scrolling, and
        // that scrolling drives the title fade above.
        rvFunny.setNestedScrollingEnabled(false);
        funnyAdapter = new CommonAdapter<DestinationDetailVO.POIsBean>(this, poiList, R.layout.item_destination_funny) {
            @Override
            protected void convert(ViewHolder holder, DestinationDetailVO.POIsBean poIsBean, int position) {
                // Even and odd positions each show a different one of view and view1, so items in
                // the left and right columns are laid out differently.
                if (position % 2 == 0) {
                    holder.setVisible(R.id.view, true);
                    holder.setVisible(R.id.view1, false);
                } else {
                    holder.setVisible(R.id.view, false);
                    holder.setVisible(R.id.view1, true);
                }
                Glide.with(DestinationDetalActivity.this).load(poIsBean.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv_name, poIsBean.getName());
                // The guide icon is shown only for places whose guide flag is set.
                if (poIsBean.isGuideOpened()) {
                    holder.setVisible(R.id.iv_guide, true);
                } else {
                    holder.setVisible(R.id.iv_guide, false);
                }
            }
        };
        rvFunny.setAdapter(funnyAdapter);
        funnyAdapter.setOnItemClickListener(new OnItemClickListener.Callback() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The category string picks which screen to open. Each screen gets the id
                // converted to a String under the "id" extra. A category not listed here makes the
                // tap do nothing.
                switch (poiList.get(position).getPoiCategory()) {
                    case "sight"://景点
                        Intent sightIntent = new Intent(DestinationDetalActivity.this, SightsActivity.class);
                        sightIntent.putExtra("id", String.valueOf(poiList.get(position).getId()));
                        startActivity(sightIntent);
                        break;
                    case "amusement"://娱乐
                        Intent amuIntent = new Intent(DestinationDetalActivity.this, AmusementActivity.class);
                        amuIntent.putExtra("id", String.valueOf(poiList.get(position).getId()));
                        startActivity(amuIntent);
                        break;
                    case "food"://美食
                        Intent foodIntent = new Intent(DestinationDetalActivity.this, FoodActivity.class);
                        foodIntent.putExtra("id", String.valueOf(poiList.get(position).getId()));
                        startActivity(foodIntent);
                        break;
                    case "hotel"://住宿
                        Intent hotelIntent = new Intent(DestinationDetalActivity.this, HotelActivity.class);
                        hotelIntent.putExtra("id", String.valueOf(poiList.get(position).getId()));
                        startActivity(hotelIntent);
                        break;
                    case "shopping"://购物
                        Intent shopIntent = new Intent(DestinationDetalActivity.this, ShoppingActivity.class);
                        shopIntent.putExtra("id", String.valueOf(poiList.get(position).getId()));
                        startActivity(shopIntent);
                        break;
                    case "traffic"://交通
                        Intent trafficIntent = new Intent(DestinationDetalActivity.this, TrafficActivity.class);
                        trafficIntent.putExtra("id", String.valueOf(poiList.get(position).getId()));
                        startActivity(trafficIntent);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTravelList.setLayoutManager(linearLayoutManager);
        rvTravelList.setNestedScrollingEnabled(false);
        travelAdapter = new CommonAdapter<DestinationDetailVO.ProductsBean>(this, productList, R.layout.item_destination_journey) {
            @Override
            protected void convert(ViewHolder holder, DestinationDetailVO.ProductsBean productsBean, int position) {
                Glide.with(DestinationDetalActivity.this).load(productsBean.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                holder.setText(R.id.tv_title, productsBean.getName());
                holder.setText(R.id.tv_price, String.valueOf(productsBean.getPrice()));
                holder.setText(R.id.tv_intor, productsBean.getFeature());
            }
        };
        travelAdapter.setOnItemClickListener(new OnItemClickListener.Callback() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(DestinationDetalActivity.this, ProductDetailActivity.class);
                // The product id is passed as getId returns it, under "productId", whereas the
                // place screens take a String "id".
                intent.putExtra("productId", productList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rvTravelList.setAdapter(travelAdapter);
    }

    @Override
    protected void initParams() {
        // Replaces the empty default with the intent extra; if there is no "id" extra, this
        // becomes null.
        destcityId = getIntent().getStringExtra("id");
    }

    @OnClick(R.id.ll_funny_more)
    public void toFunnyList() {
        // Both list screens get the current city id and name; cityName is still empty if the
        // detail has not loaded yet.
        Intent intent = new Intent(this, FunnyListActivity.class);
        intent.putExtra("destcityId", destcityId);
        intent.putExtra("cityName", cityName);
        startActivity(intent);
    }

    @OnClick(R.id.ll_travel_more)
    public void toTravelList() {
        Intent intent = new Intent(this, TravelLineListActivity.class);
        intent.putExtra("destcityId", destcityId);
        intent.putExtra("cityName", cityName);
        startActivity(intent);
    }

    //返回键推出
    @OnClick({R.id.ll_back_pre, R.id.ll_back})
    public void doFinish() {
        // Both back rows call this, closing the screen.
        finish();
    }

    //更多
    @OnClick({R.id.ll_more, R.id.ll_more_pre})
    public void onMore(View view) {
        // The unread count is read again on every tap, so the popup gets the latest value rather
        // than the one from onResume.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // A new popup is built on every tap and replaces the previous reference. Passing this as
        // the listener routes the popup's item clicks to onClick below.
        morePopup = PopupUtils.popupWindowTwo(this, popupGround, this, unReadMsgCount);
        morePopup.showAsDropDown(view);
        popupGround.setVisibility(View.VISIBLE);
    }

    //更多
    @Override
    public void onClick(View view) {
        // Only the online and call items act; any other click just closes the popup. morePopup is
        // set in onMore, the only place shown that hands out this listener, so it has been
        // assigned by the time this runs.
        switch (view.getId()) {
            case R.id.ll_popup_online://客服
                ChatStartHelper.toChat(this);
                break;
            case R.id.ll_popup_call://电话
                // Opens the phone dialog with a fixed number string.
                PhoneCallUtil.doPhoneDialog(this, "400-0000-000");
                break;
        }
        morePopup.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request needs destcityId, and its result needs both adapters, so those must already
        // be set when this runs.
        loadDestinationDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread dots on both title bars follow the count each time the screen resumes. Any
        // nonzero count shows both dots; zero hides both.
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        if (unReadMsgCount != 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
            ivMoreDian1.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
            ivMoreDian1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup exists only after the first more tap, hence the null check. Dismissing it on
        // stop keeps it from staying open while the screen is not visible.
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy means no late result reaches showDestinationDetail or
        // the toast after the screen is destroyed. A request that has already finished needs no
        // cancel.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //目的地详情
    private void loadDestinationDetail() {
        // The request runs on the io scheduler, and its callbacks are delivered on the main
        // thread, where the views can be changed.
        detailSubscription = TravelApiService.getInstance().getDestinationApi().getDestinationDetail(destcityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<DestinationDetailVO>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(DestinationDetailVO destinationDetailVO) {
                        // A null result is ignored, and the screen keeps its defaults.
                        if (destinationDetailVO != null) {
                            showDestinationDetail(destinationDetailVO);
                        }
                    }

                    @Override
                    public void onError(String errorCode) {
                        // The error code string itself is shown as the toast text.
                        ToastHelper.showToastShort(DestinationDetalActivity.this, errorCode);
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    private void showDestinationDetail(DestinationDetailVO destinationDetailVO) {
        // Banner, name and slogan all come from getDestcity(), the city part of the result.
        Glide.with(this).load(destinationDetailVO.getDestcity().getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivBanner);
        tvName.setText(destinationDetailVO.getDestcity().getName());
        tvSlogen.setText(destinationDetailVO.getDestcity().getSlogan());

        // Kept for the two list screens opened from the more rows.
        cityName = destinationDetailVO.getDestcity().getName();

        // Each list is cleared and refilled in place, then its adapter is notified, because the
        // adapters hold these same list objects.
        poiList.clear();
        poiList.addAll(destinationDetailVO.getPOIs());
        funnyAdapter.notifyDataSetChanged();
        productList.clear();
        productList.addAll(destinationDetailVO.getProducts());
        travelAdapter.notifyDataSetChanged();

        // With no products, the travel more row is hidden; a non-empty result leaves its
        // visibility as it was.
        if (destinationDetailVO.getProducts().size() == 0) {
            rlTravelMore.setVisibility(View.GONE);
        }

        // The title switches from the fixed placeholder to the city name.
        tvTitle.setText(destinationDetailVO.getDestcity().getName());
    }
}
