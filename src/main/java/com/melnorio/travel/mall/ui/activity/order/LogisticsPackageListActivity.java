/*
 * Shows the delivery packages of one order and opens the detail screen for a chosen package.
 * onCreate binds views, reads the order id from the launch intent, builds the list adapter and
 * then requests the packages; initViews must run first because the request callbacks refresh
 * logisticsAdapter. The response runs through MallApi on an IO thread and is delivered on the main
 * thread, where it replaces the contents of logisticsList, the list the adapter was built with.
 * Each row shows the package's company, tracking number, status and a four-column image grid. A
 * tap on the row, an image or an empty grid cell opens LogisticsInfoDetailActivity, but only for
 * an id above zero and a status code other than 5.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.melnorio.common.util.ToastHelper;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.subscriber.CommonSubscriber;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.logistics.LogisticsInfoDetailActivity;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.http.api.MallApi;
import com.melnorio.travel.mall.http.vo.LogisticsListVO;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogisticsPackageListActivity extends BaseActivity {
    /**
     * Intent extra name that callers must use to pass the order id; readOrderId reads it as a
     * String.
     */
    public static final String ORDER_ID_KEY = "orderId";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(R.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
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
    @BindView(R.id.rv_logistics_info)
    RecyclerView rvLogisticsInfo;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.scrollView)
    LinearLayout scrollView;

    /**
     * Built in initViews and refreshed by onSuccess, so it must exist before loadLogisticsList
     * runs.
     */
    CommonAdapter<LogisticsListVO> logisticsAdapter;
    /**
     * Shared between the adapter and the click listener, which indexes it by adapter position; it
     * is only changed in place, so both always see the same rows.
     */
    ArrayList<LogisticsListVO> logisticsList = new ArrayList<>();
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_logistics_package_list);
        // Runs on the content view after setContentView has inflated the layout and before the
        // views are bound.
        this.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readOrderId();
        initViews();
        loadLogisticsList();
    }

    @OnClick({R.id.ll_back, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The back bar closes the screen; the failure panel reissues the same request for the
        // stored orderId.
        if (viewId == com.melnorio.mall.R.id.ll_back) {
            finish();
        } else if (viewId == com.melnorio.mall.R.id.rl_loading_failed) {
            loadLogisticsList();
        }
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(com.melnorio.mall.R.string.order_logistics_list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLogisticsInfo.setLayoutManager(linearLayoutManager);

        // The adapter is a raw CommonAdapter, so convert gets an Object and casts it to
        // LogisticsListVO before binding.
        logisticsAdapter = new CommonAdapter(this, logisticsList, com.melnorio.mall.R.layout.item_logistics_package_list) {
            @Override
            protected void convert(final ViewHolder holder, Object item, int position) {
                this.bindLogistics(holder, (LogisticsListVO) item, position);
            }

            private void bindLogistics(final ViewHolder holder, final LogisticsListVO logistics, final int position) {
                // For status code 5 the real express company and tracking number are not shown;
                // both slots get the no-info string, with the number slot passing it through the
                // tracking-number format.
                if (logistics.getStatusCode() == 5) {
                    holder.setText(com.melnorio.mall.R.id.tv_logistics_company, getString(com.melnorio.mall.R.string.order_logistics_no_info));
                    holder.setText(com.melnorio.mall.R.id.tv_logistics_id, String.format(getString(com.melnorio.mall.R.string.commodity_shopping_detail_logistics_id), getString(com.melnorio.mall.R.string.order_logistics_no_info)));
                } else {
                    holder.setText(com.melnorio.mall.R.id.tv_logistics_company, logistics.getExpress());
                    holder.setText(com.melnorio.mall.R.id.tv_logistics_id, String.format(getString(com.melnorio.mall.R.string.commodity_shopping_detail_logistics_id), logistics.getSn()));
                }
                // Status codes 0 and 5 are drawn in col1 and every other code in colorPrimary; for
                // example, code 2 gets colorPrimary.
                if (logistics.getStatusCode() == 0 || logistics.getStatusCode() == 5) {
                    holder.setTextColor(com.melnorio.mall.R.id.tv_logistics_status, getResources().getColor(com.melnorio.mall.R.color.col1));
                } else {
                    holder.setTextColor(com.melnorio.mall.R.id.tv_logistics_status, getResources().getColor(com.melnorio.mall.R.color.colorPrimary));
                }
                holder.setText(com.melnorio.mall.R.id.tv_logistics_status, logistics.getStatus());
                // The count is the number of image URLs, with 0 for a null list; three URLs format
                // the string with 3.
                holder.setText(com.melnorio.mall.R.id.tv_commodity_count, String.format(getString(com.melnorio.mall.R.string.order_logistics_commodity_num), logistics.getImageUrls() == null ? 0 : logistics.getImageUrls().size()));

                // 使用RecyclerView显示图片
                final List<String> pictureList = logistics.getImageUrls();
                // A null or empty image list hides the grid, so a recycled row cannot keep showing
                // another package's grid.
                if (pictureList == null || pictureList.size() == 0) {
                    holder.getView(com.melnorio.mall.R.id.rv_image).setVisibility(View.GONE);
                } else {
                    holder.getView(com.melnorio.mall.R.id.rv_image).setVisibility(View.VISIBLE);
                    RecyclerView rvImage = (RecyclerView) holder.getView(com.melnorio.mall.R.id.rv_image);
                    // Four columns per row, so six images take two rows.
                    rvImage.setLayoutManager(new NoScrollGLM(this.mContext, 4));

                    // A new image adapter is built on every bind and wraps this package's own URL
                    // list.
                    CommonAdapter<String> imageAdapter = new CommonAdapter(this.mContext, pictureList, com.melnorio.mall.R.layout.item_logistics_package_image) {

                        @Override
                        protected void convert(ViewHolder holder, Object item, int position) {
                            this.bindImage(holder, (String) item, position);
                        }

                        private void bindImage(ViewHolder holder, String item, int position) {
                            // Glide shows the placeholder until the URL has loaded into the cell.
                            Glide.with(this.mContext)
                                    .load(item)
                                    .placeholder(com.melnorio.mall.R.mipmap.img_place_holder)
                                    .into(holder.getImageView(com.melnorio.mall.R.id.iv_img));
                        }
                    };
                    rvImage.setAdapter(imageAdapter);
                    // The nested grid can take the touch before the row's click listener sees it.
                    // Opening the detail on ACTION_UP over an empty cell lets such a tap still reach
                    // this package; taps on images are left to the image click listener.
                    rvImage.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // findChildViewUnder returns null only when the release point lies
                            // outside every image cell; the id and status checks match the row and
                            // image click paths.
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP && ((RecyclerView) view).findChildViewUnder(motionEvent.getX(), motionEvent.getY()) == null && logistics.getId() > 0 && logistics.getStatusCode() != 5) {
                                Intent intent = new Intent(LogisticsPackageListActivity.this, LogisticsInfoDetailActivity.class);
                                intent.putExtra("logisticsId", String.valueOf(logistics.getId()));
                                startActivity(intent);
                            }
                            // Returning false leaves the event with the RecyclerView, so its
                            // scrolling and the image click listener still work.
                            return false;
                        }
                    });

                    // A tap on any image opens the detail of the package that owns the grid, not
                    // anything tied to that one image.
                    imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The same guard as the row click: no detail is opened for ids of zero
                            // or below, or for status code 5.
                            if (logistics.getId() > 0 && logistics.getStatusCode() != 5) {
                                Intent intent = new Intent(LogisticsPackageListActivity.this, LogisticsInfoDetailActivity.class);
                                intent.putExtra("logisticsId", String.valueOf(logistics.getId()));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            }
        };
        rvLogisticsInfo.setAdapter(logisticsAdapter);
        logisticsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes logisticsList directly; this works because onSuccess refills
                // that same list before notifyDataSetChanged.
                LogisticsListVO logistics = logisticsList.get(position);
                if (logistics != null && logistics.getId() > 0 && logistics.getStatusCode() != 5) {
                    Intent intent = new Intent(LogisticsPackageListActivity.this, LogisticsInfoDetailActivity.class);
                    intent.putExtra("logisticsId", String.valueOf(logistics.getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    /**
     * Must run before loadLogisticsList, which sends no request while orderId is null or empty.
     */
    private void readOrderId() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(ORDER_ID_KEY);
    }

    private void loadLogisticsList() {
        // With no order id nothing is requested, so the list stays empty and no loading or failure
        // state is shown.
        if (!TextUtils.isEmpty(orderId)) {
            // subscribeOn moves the request onto an IO thread and observeOn brings the callbacks
            // to the main thread, where they can touch views.
            MallApi.MallApiFactory.create().getLogistics(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new CommonSubscriber<List<LogisticsListVO>>(new ProgressCallback<List<LogisticsListVO>>() {
                        @Override
                        public void onStart() {
                            // Hiding the failure panel here lets a retry from that panel show only
                            // the loading view.
                            loadingLayout.setVisibility(View.VISIBLE);
                            rlLoadingFailed.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(List<LogisticsListVO> logisticsListVOS) {
                            // A null result leaves the current rows on screen.
                            if (logisticsListVOS != null) {
                                // Clearing before addAll replaces the rows, so a retry does not
                                // append duplicates.
                                logisticsList.clear();
                                logisticsList.addAll(logisticsListVOS);
                                logisticsAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // The failure panel becomes visible and is also the retry button
                            // handled in onViewClicked.
                            rlLoadingFailed.setVisibility(View.VISIBLE);
                            ToastHelper.showToastShort(BaseActivity.getContext(), errorMsg);
                        }

                        @Override
                        public void onComplete() {
                            // Hides the loading view that onStart showed.
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }));
        }
    }
}
