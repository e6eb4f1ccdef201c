/*
 * Shows a food screen with two tabs: a paged list of food places that can be narrowed by a search
 * keyword, and a paged list of dishes. The shown code uses one TwinklingRefreshLayout and one
 * shared zero-based page counter for both tabs, so any tab switch or pull-to-refresh resets the
 * counter to 0. loadPlaces and loadCommodities build an RxJava request and deliver its result on
 * the main thread to showPlaces or showFoods. Those methods either replace the list on page 0 or
 * append to it on later pages. When the server marks the last page, they add a sentinel row named
 * "last", which the adapters render as a "no more data" footer. onCreate must bind the views and
 * read the intent before initView and the first load run.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ServiceTypeEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.FunnyListVO;
import com.melnorio.travel.http.vo.RestaurantFoodVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 美食列表页，包含商家及商品
 */
public class RestaurantFoodListActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    /**
     * Adapter over places; showPlaces mutates that list and then calls notifyDataSetChanged on
     * this adapter.
     */
    CommonAdapter placeAdapter;

    /**
     * Backing list of placeAdapter; may end with a "last" sentinel that has only its name set.
     */
    private List<FunnyListVO.ContentBean> places = new ArrayList<>();

    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.line_business)
    View lineBusiness;
    @BindView(R.id.ll_commodity)
    LinearLayout llCommodity;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.line_commodity)
    View lineCommodity;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.scrollView)
    LinearLayout scrollView;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.iv_seach)
    ImageView ivSeach;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_seach)
    RelativeLayout rlSeach;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Destination city id from the intent; when null or empty, both loaders first look up a city
     * from the stored location city name.
     */
    private String destCityId = "";
    /**
     * Zero-based page index shared by both tabs; callbacks compare it with 0 to tell a first load
     * from a load-more.
     */
    private int page = 0;

    private CommonAdapter<RestaurantFoodVO.ContentBean> foodAdapter;
    /**
     * Backing list of foodAdapter, filled and cleared only by showFoods.
     */
    private ArrayList<RestaurantFoodVO.ContentBean> foods=new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    private Unbinder unbinder;
    /**
     * Chooses which tab the refresh, load-more and initial load act on; false means the places
     * tab.
     */
    private boolean showCommodity = false;
    /**
     * Read from the intent and used only as the starting point for the tourist map; distances use
     * getStoredLocation instead.
     */
    private LatLng location;
    /**
     * Held so a newer places request can cancel an older one, and so onDestroy can cancel the
     * request still running.
     */
    private Subscription placeSubscription;
    private Subscription foodSubscription;
    /**
     * Current places search keyword, kept across refreshes and load-more; the dishes request never
     * sends it.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_food_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Views must be bound before readIntent and initView, because both touch the bound fields.
        unbinder = ButterKnife.bind(this);
        readIntent();
        initView();
        // showCommodity is still false here, so the first load is always the places list.
        if (showCommodity) {
            loadCommodities();
        } else {
            loadPlaces(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, which is why switchTab and onFinish check
        // views for null.
        unbinder.unbind();
        if (placeSubscription != null) {
            placeSubscription.unsubscribe();
        }
        if (foodSubscription != null) {
            foodSubscription.unsubscribe();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code rather than the request code, so any screen finishing with
        // 1000 is treated as a search result.
        if (resultCode == 1000) {

            if (null != data) {
                keyword = data.getStringExtra("key");
                // An empty or missing "key" extra resets the keyword to "" and reloads the
                // unfiltered list without changing the search bar views.
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "";
                    loadPlaces(keyword);
                } else {
                    // Swaps the search hint (icon and label) for the filled text box with a clear
                    // button.
                    etSeach.setVisibility(View.VISIBLE);
                    etSeach.setText(keyword);
                    ivClose.setVisibility(View.VISIBLE);
                    ivSeach.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    loadPlaces(keyword);
                }
            }

        }
    }


    /**
     * Opens SearchActivity and waits for the keyword it returns through onActivityResult.
     */
    @OnClick({2131232189, 2131231411, 2131231129})
    public void toSearch() {
        Intent intent = new Intent(RestaurantFoodListActivity.this, SearchActivity.class);
        // The current box text is trimmed before it is handed over as "searchKey", so the search
        // screen opens with the previous query.
        intent.putExtra("searchKey", etSeach.getText().toString().trim());
        startActivityForResult(intent, 1000);
    }

    @OnClick(R.id.iv_close)
    public void clearText() {
        // Restores the empty search bar state, the reverse of the views shown in onActivityResult.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        keyword = "";
        etSeach.setText(keyword);
        loadPlaces(keyword);
    }


    @OnClick({R.id.ll_back, R.id.ll_more, R.id.ll_business, R.id.ll_commodity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the tourist map centred on the location from the intent, set to show food
            // points.
            case R.id.ll_more:
                Intent intent = new Intent();
                intent.setClass(RestaurantFoodListActivity.this, TouristMapActivity.class);
                intent.putExtra("latLng", location);
                intent.putExtra("currentInfoType", ServiceTypeEnum.FOOD);
                startActivity(intent);
                break;
            case R.id.ll_business:
                switchTab(false);
                break;
            case R.id.ll_commodity:
                switchTab(true);
                break;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setStatusBar();

        tvTitle.setText(getString(R.string.destination_f_cate));
        llMore.setVisibility(View.VISIBLE);
        ivMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_jiudian_ditu));
        initPlaceList();
        initFoodList();
        initRefresh();
    }

    private void initPlaceList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // Each row shows either a place or, for the "last" sentinel, only the no-more-data text.
        placeAdapter = new CommonAdapter<FunnyListVO.ContentBean>(this, places, R.layout.item_destination_list_senery) {
            @Override
            protected void convert(ViewHolder holder, FunnyListVO.ContentBean o, int position) {
                bindPlaceItem(holder, o, position);
            }

            protected void bindPlaceItem(ViewHolder holder, FunnyListVO.ContentBean item, int position) {
                // The sentinel from showPlaces has only its name set, so this check must come
                // before any other getter is used.
                if (item.getName().equals("last")) {
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                    // Glide shows the placeholder until the image loads and crops it to fill the
                    // view.
                    Glide.with(RestaurantFoodListActivity.this).load(item.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name, item.getName());
                    holder.setText(R.id.tv_level, item.getFeature());
                    holder.setText(R.id.tv_address, item.getAddress());
                    // Unset "Lat" and "Lon" preferences leave the distance blank. For
                    // example, 823.7 m shows as "823m". A distance of 2500 m gives "2.5", which
                    // goes to getNoDotString before "km" is appended.
                    LatLng current = getStoredLocation();
                    if (current == null) {
                        holder.setText(R.id.tv_miles, "");
                    } else {
                        // Straight-line distance in metres from the stored location to the place's
                        // map point.
                        float distance = AMapUtils.calculateLineDistance(current, new LatLng(MapHelper.getLantitude(item.getMapPoint()), MapHelper.getLongtitude(item.getMapPoint())));
                        if (distance < 1000) {
                            holder.setText(R.id.tv_miles, (int) distance + "m");
                        } else {
                            holder.setText(R.id.tv_miles, MapHelper.getNoDotString(String.valueOf(distance / 1000)) + "km");
                        }
                    }
                    // The tv_book badge is shown only for places whose hasCommodity flag is set.
                    if (item.isHasCommodity()) {
                        holder.getView(R.id.tv_book).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_book).setVisibility(View.GONE);
                    }
                }
            }
        };
        rv.setAdapter(placeAdapter);

        placeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The "last" footer row never opens details, as it has no id.
                if (!"last".equals(places.get(position).getName())) {
                    // Passes the place id as a string under "id" to the place detail screen.
                    Intent intent = new Intent(RestaurantFoodListActivity.this, FoodActivity.class);
                    intent.putExtra("id", String.valueOf(places.get(position).getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initFoodList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodity.setLayoutManager(manager);
        // Dish rows use the same sentinel rule as place rows; showFoods appends the "last" item.
        foodAdapter = new CommonAdapter<RestaurantFoodVO.ContentBean>(this, foods, R.layout.item_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, RestaurantFoodVO.ContentBean o, int position) {
                bindFoodItem(holder, o, position);
            }

            protected void bindFoodItem(ViewHolder holder, RestaurantFoodVO.ContentBean item, int position) {
                if (item.getName().equals("last")) {
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                    Glide.with(RestaurantFoodListActivity.this).load(item.getImg()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name, item.getName());
                    // Both label backgrounds are set on every bind, because recycled rows keep
                    // whatever was set before.
                    holder.getView(R.id.tv_book1).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese1));
                    holder.getView(R.id.tv_book2).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese1));

                    // Up to two comma-separated labels are shown. For example, "spicy,local,new"
                    // shows "spicy" and "local". A label of "" splits into one empty string and
                    // shows an empty first label. A label of only commas, such as ",", splits into
                    // no parts and falls to the default label.
                    String[] labels = item.getLabel().split(",");
                    // The second label is hidden first, so a recycled row that had two labels does
                    // not keep a stale one.
                    holder.getView(R.id.tv_book2).setVisibility(View.GONE);
                    if (labels.length == 1) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, labels[0]);
                    } else if (labels.length >= 2) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_book2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, labels[0]);
                        holder.setText(R.id.tv_book2, labels[1]);
                    } else {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, getString(R.string.commodity_food_label));
                    }

                    // Without a poi, the business name and distance are not set, so a recycled row
                    // can keep the previous item's texts.
                    if (null != item.getPoi()) {
                        holder.setText(R.id.tv_business, item.getPoi().getName());
                        LatLng target = new LatLng(Double.parseDouble(item.getPoi().getMapLat()), Double.parseDouble(item.getPoi().getMapLng()));
                        // The same rule applies here: unset "Lat"/"Lon" leave the distance blank,
                        // and the POI's map coordinates are strings parsed with parseDouble. Under
                        // 1000 m the distance is truncated to whole metres.
                        LatLng current = getStoredLocation();
                        if (current == null) {
                            holder.setText(R.id.tv_address, "");
                        } else {
                            float distance = AMapUtils.calculateLineDistance(current, target);
                            if (distance < 1000) {
                                holder.setText(R.id.tv_address, "距离" + (int) distance + "m");
                            } else {
                                holder.setText(R.id.tv_address, "距离" + MapHelper.getNoDotString(String.valueOf(distance / 1000)) + "km");
                            }
                        }

                    }
                    // Price text is "¥", then FloatUtil's price string, then "/份"; for example "¥"
                    // + "38" + "/份".
                    holder.setText(R.id.tv_price, String.format("%s%s%s", "¥", FloatUtil.floatToPriceString(item.getPrice()), "/份"));

                }
            }
        };
        rvCommodity.setAdapter(foodAdapter);

        foodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The "last" footer row never opens a detail page.
                if (!"last".equals(foods.get(position).getName())) {
                    Intent intent = new Intent(RestaurantFoodListActivity.this, RestaurantFoodDetailActivity.class);
                    // Passes the dish id as a string under "foodId" to the dish detail screen.
                    intent.putExtra("foodId", String.valueOf(foods.get(position).getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initRefresh() {
        // Header uses the primary colour; the footer is a 150-pixel-high loading view holding
        // layout_footer.
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(headerView);
        NewLoadingView loadingView = new NewLoadingView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        loadingView.setLayoutParams(params);
        loadingView.setGravity(Gravity.CENTER);
        View view = getLayoutInflater().inflate(R.layout.layout_footer, null);
        loadingView.addView(view);
        trl.setBottomView(loadingView);
        // setFloatRefresh lets the header float over the content while refreshing.
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 0, and showPlaces or showFoods then
                // replaces the list instead of appending.
                page = 0;
                if (showCommodity) {
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadCommodities();
                } else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadPlaces(keyword);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Moves to the next page before the request; onError steps it back if the request
                // fails.
                page++;
                if (showCommodity) {
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadCommodities();
                } else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadPlaces(keyword);
                }
            }
        });
        // The search text box and clear button start hidden until a keyword comes back from
        // SearchActivity.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        if (showCommodity) {
            rvCommodity.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rvCommodity.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换商圈和商品tab页
     *
     * @param showCommodity true 显示商品，false 显示商家
     */
    public void switchTab(boolean showCommodity) {
        // State and page are set before the null check, so a later load still sees the chosen tab
        // even if the views are gone.
        this.showCommodity = showCommodity;
        page = 0;
        // After onDestroy unbinds the views these fields are null; returning here keeps a late
        // call from touching them.
        if (rv == null || rvCommodity == null) {
            return;
        }
        trl.setVisibility(View.VISIBLE);
        if (showCommodity) {
            tvBusiness.setTextColor(getResources().getColor(R.color.col1));
            tvCommodity.setTextColor(getResources().getColor(R.color.common_green));
            lineBusiness.setVisibility(View.GONE);
            lineCommodity.setVisibility(View.VISIBLE);
            // The search bar belongs only to the places tab, since loadCommodities sends no
            // keyword.
            rlSeach.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            rvCommodity.setVisibility(View.VISIBLE);
            loadCommodities();
        } else {
            tvBusiness.setTextColor(getResources().getColor(R.color.common_green));
            tvCommodity.setTextColor(getResources().getColor(R.color.col1));
            lineBusiness.setVisibility(View.VISIBLE);
            lineCommodity.setVisibility(View.GONE);
            rlSeach.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            rvCommodity.setVisibility(View.GONE);
            loadPlaces(keyword);
        }
    }

    private void showPlaces(FunnyListVO data) {
        // A null body, null content or empty content all count as no results.
        if (null == data || null == data.getContent() || data.getContent().size() <= 0) {
            // On the first page the whole list is replaced by the no-data view; its text tells an
            // empty search apart from no data at all.
            if (page == 0) {
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etSeach.getText().toString())) {
                    tv.setText("暂无相关内容");
                } else {
                    tv.setText("没有找到相关内容");
                }
            } else {
                // On a later page an empty result only means the end was reached, so the list
                // stays and load-more is turned off.
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
            }
            return;
        } else {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
        // Page 0 replaces the old rows; later pages append and end the footer's loading animation.
        if (page == 0) {
            places.clear();
        } else {
            trl.finishLoadmore();
        }

        places.addAll(data.getContent());

        // On the last page a sentinel row is appended and load-more is disabled, so no request
        // asks beyond the end.
        if (data.isLast()) {
            FunnyListVO.ContentBean contentBean = new FunnyListVO.ContentBean();
            contentBean.setName("last");
            places.add(contentBean);
            trl.setEnableLoadmore(false);
        } else {
            trl.setEnableLoadmore(true);
        }

        placeAdapter.notifyDataSetChanged();
    }


    private void showFoods(RestaurantFoodVO data) {
        // Same handling as showPlaces, applied to foods and foodAdapter.
        if (null == data || null == data.getContent() || data.getContent().size() <= 0) {
            if (page == 0) {
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                // The no-data text is chosen from the search box text even though the dishes tab
                // hides the search bar.
                if (TextUtils.isEmpty(etSeach.getText().toString())) {
                    tv.setText("暂无相关内容");
                } else {
                    tv.setText("没有找到相关内容");
                }
            } else {
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
            }
            return;
        } else {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
        // Page 0 replaces the dishes; later pages append after the previous batch.
        if (page == 0) {
            foods.clear();
        } else {
            trl.finishLoadmore();
        }

        foods.addAll(data.getContent());

        // The sentinel carries only the name "last", which bindFoodItem and the click listener
        // check.
        if (data.isLast()) {
            RestaurantFoodVO.ContentBean contentBean = new RestaurantFoodVO.ContentBean();
            contentBean.setName("last");
            foods.add(contentBean);
            trl.setEnableLoadmore(false);
        } else {
            trl.setEnableLoadmore(true);
        }

        foodAdapter.notifyDataSetChanged();
    }

    /**
     * 获取从上一页面传递过来的intent内容
     */
    private void readIntent() {
        Intent intent = super.getIntent();
        // Either extra may be missing; a null city id is handled by the empty check in the
        // loaders.
        destCityId = intent.getStringExtra("destcityId");
        location = intent.getParcelableExtra("latLng");
    }

    private LatLng getStoredLocation() {
        // Empty strings are the defaults, so a missing "Lat" or "Lon" preference returns null and
        // distances are left blank.
        String lat = PrefsUtil.getString(this, "Lat", "");
        String lon = PrefsUtil.getString(this, "Lon", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return null;
        }
        // Double.valueOf throws NumberFormatException if a stored value is not a number.
        return new LatLng(Double.valueOf(lat), Double.valueOf(lon));
    }

    /**
     * Items requested per page for both lists.
     */
    private static final int PAGE_SIZE = 20;

    private void loadPlaces(String key) {
        final String keyWord = key;
        final TravelService service = HttpHelper.getInstance().getTourApi();
        Observable<FunnyListVO> observable;
        // Without a city id, the city is first resolved from the stored location city name, and
        // the places request then uses that city's id.
        if (TextUtils.isEmpty(destCityId)) {
            observable = service.getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY").flatMap(new Func1<DestCityVO, Observable<FunnyListVO>>() {
                @Override
                public Observable<FunnyListVO> call(DestCityVO cityVO) {
                    return loadByCity(cityVO);
                }

                private Observable<FunnyListVO> loadByCity(DestCityVO cityVO) {
                    // page is read when the city lookup returns, not when loadPlaces is called.
                    return service.getPoiList(String.valueOf(cityVO.getId()), "food", String.valueOf(page), String.valueOf(PAGE_SIZE), keyWord);
                }
            });
        } else {
            // The keyword goes to the server as is; an empty string means no filter.
            observable = service.getPoiList(destCityId, "food", String.valueOf(page), String.valueOf(PAGE_SIZE), keyWord);
        }
        // Cancelling the previous request keeps an older response from arriving after a newer one
        // and overwriting its results.
        if (placeSubscription != null) {
            placeSubscription.unsubscribe();
        }
        // Network work runs on the io scheduler and every callback below runs on the main thread,
        // where views may be touched.
        placeSubscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<>(new StreamCallback<FunnyListVO>() {

            @Override
            public void onNext(FunnyListVO vo) {
                handleResult(vo);
            }

            @Override
            public void onStart() {
                // Only a first-page load hides the list behind a progress dialog; load-more relies
                // on the footer animation.
                if (0 == page) {
                    //首次加载
                    rlList.setVisibility(View.GONE);
                    showProgressDialog();
                }
                rlNoData.setVisibility(View.GONE);
            }

            void handleResult(FunnyListVO vo) {
                // A null body leaves the screen unchanged; showPlaces handles null or empty
                // content.
                if (null != vo) {
                    showPlaces(vo);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed first load shows the no-data view without a toast.
                if (0 == page) {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    // Stepping the page back means the next load-more asks for the same page
                    // again; for example, a failure at page 3 leaves page at 2.
                    page--;
                    ToastHelper.showToastLong(RestaurantFoodListActivity.this, errorMessage);
                }
            }

            @Override
            public void onFinish() {
                // trl is checked because this can run after onDestroy has unbound the views.
                dissmissProgressDialog();
                if (trl != null) {
                    trl.finishHeaderAndFooter();
                }
            }
        }));
    }

    private void loadCommodities() {
        // Cancels any dish request still running before a new one starts, so a stale page is not
        // shown.
        if (foodSubscription != null) {
            foodSubscription.unsubscribe();
        }
        final TravelService service = HttpHelper.getInstance().getTourApi();
        Observable<RestaurantFoodVO> observable;
        // City resolution works as in loadPlaces; no keyword is sent for dishes.
        if (TextUtils.isEmpty(destCityId)) {
            observable = service.getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY").flatMap(new Func1<DestCityVO, Observable<RestaurantFoodVO>>() {
                @Override
                public Observable<RestaurantFoodVO> call(DestCityVO cityVO) {
                    return loadByCity(cityVO);
                }

                private Observable<RestaurantFoodVO> loadByCity(DestCityVO cityVO) {
                    // Like loadPlaces, this reads page when the city lookup returns.
                    return service.getRestaurantFoods(String.valueOf(cityVO.getId()), String.valueOf(page), String.valueOf(PAGE_SIZE));
                }
            });
        } else {
            observable = service.getRestaurantFoods(String.valueOf(destCityId), String.valueOf(page), String.valueOf(PAGE_SIZE));
        }
        // Subscribed on io and observed on the main thread, so showFoods updates views on the UI
        // thread.
        foodSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<RestaurantFoodVO>() {
                    @Override
                    public void onNext(RestaurantFoodVO vo) {
                        handleResult(vo);
                    }

                    @Override
                    public void onStart() {
                        if (0 == page) {
                            //首次加载
                            rlList.setVisibility(View.GONE);
                            showProgressDialog();
                        }
                        rlNoData.setVisibility(View.GONE);
                    }

                    void handleResult(RestaurantFoodVO vo) {
                        // Content must be non-null here, so a body with null content leaves the
                        // current list and no-data state unchanged.
                        if (null != vo && null != vo.getContent()) {
                            showFoods(vo);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // The error handling matches the places request: no-data on the first
                        // page, or a page step-back and a toast on later pages.
                        if (0 == page) {
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        } else {
                            rlNoData.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                            page--;
                            ToastHelper.showToastLong(RestaurantFoodListActivity.this, errorMessage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure to close the dialog and end both refresh
                        // animations.
                        dissmissProgressDialog();
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                        }
                    }
                }));
    }
}
