/*
 * Shows a paged list of cars fetched for the id in the launching intent and returns the one the
 * user taps. onCreate binds views, reads the id, sets up the list, the pull-to-refresh header and
 * the load-more footer, then starts the first request. Every request goes through loadCars with
 * the shared page counter; pull-down resets it to 0 and pull-up adds 1, and showCars replaces or
 * appends results depending on that counter. The refreshing flag, shared by the swipe callbacks
 * and the request callbacks, keeps the full-screen loading overlay away during swipe gestures.
 */
package com.melnorio.travel.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CustomCarVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.fragment.travelcustom.CarFragment;
import com.melnorio.travel.util.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarMoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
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
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.activity_car_more)
    LinearLayout activityCarMore;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter must keep seeing this same instance.
     */
    private List<CustomCarVO.ContentBean> cars = new ArrayList<>();
    private CommonAdapter<CustomCarVO.ContentBean> adapter;
    private int carId;
    /**
     * Zero-based page of the latest request; the field default of 0 makes the first load fetch
     * page 0.
     */
    private int page;
    /**
     * True while a swipe refresh or load-more request runs; onStart checks it to skip the loading
     * overlay and onFinish resets it.
     */
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_more);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Order matters: carId must be read before loadCars, and the adapter built in initViews
        // must exist before results arrive.
        readIntentArgs();
        initViews();
        loadCars();
    }

    /**
     * 读取intent参数
     */
    private void readIntentArgs() {
        // A missing "id" extra yields 0, which is sent as is.
        carId = getIntent().getIntExtra("id", 0);
    }

    /**
     * 初始化views
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText("选择用车");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                finish();
            }
        });
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders straight from cars, so items appear only after showCars changes that
        // list and notifies.
        adapter = new CommonAdapter<CustomCarVO.ContentBean>(this, cars, R.layout.item_custom_car) {
            @Override
            protected void convert(ViewHolder holder, CustomCarVO.ContentBean contentBean, int position) {
                convertCar(holder, contentBean, position);
            }

            protected void convertCar(ViewHolder holder, CustomCarVO.ContentBean car, int position) {
                // Glide shows the placeholder while loading and the error image if the model image
                // cannot be loaded.
                Glide.with(CarMoreActivity.this).load(car.getModelImage())
                        .placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into((ImageView) holder.getView(R.id.iv_carimg));
                // Brand and model names are joined with no separator.
                holder.setText(R.id.tv_namecar, car.getBrandName() + car.getModelName());
                if (car.isCheck()) {
                    holder.setImageResource(R.id.iv_isselect, R.mipmap.icon_xzcx_shaixuan_selected);
                } else {
                    holder.setImageResource(R.id.iv_isselect, R.mipmap.icon_xzcx_shaixuan_uncheck);
                }
            }
        };
        rvCar.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Exactly one car ends up checked: for three cars and a tap on position 1, items 0
                // and 2 are cleared and item 1 is set.
                for (int i = 0; i < cars.size(); i++) {
                    if (i == position) {
                        cars.get(position).setCheck(true);
                    } else {
                        cars.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();

                // The chosen car goes back as a Serializable extra under "car" with RESULT_OK, and
                // the screen closes right away.
                Intent intent = new Intent(CarMoreActivity.this, CarFragment.class);
                intent.putExtra("car", (Serializable) cars.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlRefresh.setHeaderView(headerView);
        trlRefresh.setMaxHeadHeight(140);

        final NewLoadingView loadingView = new NewLoadingView(this);
        // The footer height of 150 is in pixels, as LinearLayout.LayoutParams takes pixel sizes.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer,null);
        loadingView.addView(view);
        trlRefresh.setBottomView(loadingView);
        trlRefresh.setFloatRefresh(true);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Setting refreshing first keeps onStart from covering the list the user is
                // swiping with the full-screen loading layout.
                refreshing = true;
                // Page 0 tells showCars to clear the list before adding the fresh results.
                page = 0;
                loadCars();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshing = true;
                // Asks for the next page, which showCars appends; after pages 0 and 1, a third
                // pull requests page 2.
                page += 1;
                loadCars();
            }
        });
    }

    private void loadCars() {
        // The request runs on the IO scheduler and callbacks arrive on the main thread, which they
        // need because they touch views.
        HttpHelper.getInstance().getJourneyApi().getCustomCars(carId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        // Only the first load and retries from the failure view show the overlay,
                        // and they also hide an earlier failure view.
                        if (!refreshing) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The stream value is cast to CustomCarVO; handleCars ignores null.
                        handleCars((CustomCarVO) o);
                    }

                    @Override
                    public void onError(String message) {
                        // The failure view stays visible until tapped, which calls onFailed to
                        // retry.
                        ToastHelper.showToastShort(getContext(), message);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Resetting here brings the overlay back for later non-swipe loads;
                        // finishHeaderAndFooter stops whichever swipe animation is running.
                        refreshing = false;
                        trlRefresh.finishHeaderAndFooter();
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void handleCars(CustomCarVO carVO) {
        if (carVO != null) {
            showCars(carVO);
        }
    }

    private void showCars(CustomCarVO carVO) {
        // An empty first page leaves the list as it was, and an empty later page only shows a
        // no-more-data toast; otherwise page 0 replaces the list and later pages append to it.
        if (page == 0 && carVO.getContent().size() == 0) {
        } else if (page != 0 && carVO.getContent().size() == 0) {
            ToastHelper.showToastLong(this, "没有更多数据了");
        } else {
            if (page == 0) {
                cars.clear();
            }
            cars.addAll(carVO.getContent());
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // Retries with the current page value, so a failed page 2 is requested again.
        loadCars();
    }
}
