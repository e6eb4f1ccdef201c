/*
 * Shows the home page for one travel destination. A city name or district, taken from a
 * located-city event or from stored preferences, is first turned into a numeric destination id by
 * a lookup request; a second request then fetches that id's home page and fills the banner, the
 * titles and several RecyclerView sections. setupViews creates adapters over list fields that
 * showHomePage later clears and refills in place, so the adapters and the response handling share
 * those lists. loadCity calls loadHomePage when it succeeds, and both keep their subscriptions so
 * that a newer located-city event or onDestroyView can cancel them. Click handlers open other
 * screens and pass the destCityId, cityName and cityLocation that the latest responses stored.
 */
package com.melnorio.travel.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ServiceTypeEnum;
import com.melnorio.travel.event.NameCode;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.DestinationHomePageVO;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.ui.activity.common.SearchActivity;
import com.melnorio.travel.ui.activity.destination.DestinationListActivity;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.destination.TravelLineListActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.ui.activity.serve.AmusementActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.RestaurantFoodListActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.SightListActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.serve.TrafficActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelListActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsListActivity;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * desc: 首页-目的地
 */
public class DestinationFragment extends Fragment {
    /**
     * Request code that toChangeCity starts the city list with; onActivityResult only acts on
     * results that carry this code.
     */
    public static final int REQUEST_CODE_CHANGE_CITY = 100;
    /**
     * ButterKnife assigns these views in onCreateView and releases them in onDestroyView, so they
     * are only valid between those two calls.
     */
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_city_slogan)
    TextView tvCitySlogan;
    @BindView(R.id.tv_search_text)
    TextView tvSearchText;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_sight_service)
    ImageView ivSightService;
    @BindView(R.id.iv_food_service)
    ImageView ivFoodService;
    @BindView(R.id.iv_hotel_service)
    ImageView ivHotelService;
    @BindView(R.id.iv_car_service)
    ImageView ivCarService;
    /**
     * Grid of child cities. showHomePage shows its section only when the loaded destination is at
     * province level.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_series)
    LinearLayout llSeries;
    @BindView(R.id.rv_funny)
    RecyclerView rvFunny;
    @BindView(R.id.ll_funny)
    LinearLayout llFunny;
    @BindView(R.id.ll_food)
    LinearLayout llFood;
    @BindView(R.id.rv_hotel)
    RecyclerView rvHotel;
    @BindView(R.id.ll_hotel)
    LinearLayout llHotel;
    @BindView(R.id.activity_destination_detal)
    LinearLayout activityDestinationDetal;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Overlay title bar. The scroll listener fades it in over the banner while rlTitleBarNor fades
     * out.
     */
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_search1)
    TextView tvSearch1;
    @BindView(R.id.tv_search_text1)
    TextView tvSearchText1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_title_bar_nor)
    RelativeLayout rlTitleBarNor;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    /**
     * Full-screen loading overlay. loadHomePage shows it when a request starts, unless a
     * pull-to-refresh is already showing its own spinner.
     */
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rv_food)
    RecyclerView rvFood;
    @BindView(R.id.tv_local_search_tip)
    TextView tvLocalSearchTip;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_food_more)
    LinearLayout llFoodMore;
    @BindView(R.id.ll_hotel_more)
    LinearLayout llHotelMore;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;
    @BindView(R.id.rv_travel_list)
    RecyclerView rvTravelList;
    @BindView(R.id.rl_travel_more)
    RelativeLayout rlTravelMore;
    @BindView(R.id.ll_travel_more)
    LinearLayout llTravelMore;
    @BindView(R.id.ll_funny_more)
    LinearLayout llFunnyMore;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.rv_city_name)
    RelativeLayout rvCityName;
    @BindView(R.id.tv_switch_city)
    ImageView tvSwitchCity;
    @BindView(R.id.rv_sight_service)
    RelativeLayout rvSightService;
    @BindView(R.id.rv_food_service)
    RelativeLayout rvFoodService;
    @BindView(R.id.rv_hotel_service)
    RelativeLayout rvHotelService;
    @BindView(R.id.rv_car_service)
    RelativeLayout rvCarService;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    /**
     * Destination id of the city on display. 0 means no city has been resolved yet, and loadData
     * then falls back to a lookup by name.
     */
    private int destCityId;
    private Unbinder unbinder;
    /**
     * Location string of the loaded city. MapHelper turns it into latitude and longitude for the
     * map and food screens, and it is the fallback coordinate for the ticket search.
     */
    private String cityLocation = "";//城市坐标
    /**
     * District read from preferences when a located-city event arrives. When it is non-empty,
     * loadData and the event handler look the city up at "COUNTRY" level instead of "CITY".
     */
    private String district;
    /**
     * Set to the short name by a successful lookup, then replaced by the full name from the home
     * page response. The click handlers pass it on as the search text and city name.
     */
    private String cityName = "";//城市名称
    /**
     * Becomes true once the user picks a city through selectCity or the change-city result. From
     * then on, located-city events no longer replace the city on display.
     */
    private boolean cityChosen;
    /**
     * True while a pull-to-refresh is running, so the home page request does not also show the
     * loading overlay. The lookup and home page onFinish callbacks reset it.
     */
    private boolean refreshing;
    /**
     * This and the other data lists are the same list objects held by the adapters. They must be
     * changed in place with clear and addAll followed by a notify call, never reassigned.
     */
    private List<DestinationHomePageVO.ProductsBean> products = new ArrayList<>();
    private CommonAdapter travelAdapter;
    private CommonAdapter<DestinationHomePageVO.ChildrenDestcitiesBean> recommendAdapter;
    private List<DestinationHomePageVO.ChildrenDestcitiesBean> childCities = new ArrayList<>();
    private List<DestinationHomePageVO.SightsBean> sights = new ArrayList<>();
    private List<DestinationHomePageVO.FoodsBean> foods = new ArrayList<>();
    private List<DestinationHomePageVO.HotelsBean> hotels = new ArrayList<>();
    View rootView;
    private CommonAdapter funnyAdapter;
    private CommonAdapter foodAdapter;
    private CommonAdapter hotelAdapter;
    /**
     * Kept so that a new located-city event and onDestroyView can cancel a home page request that
     * is still running.
     */
    private Subscription homePageSubscription;
    private Subscription cityLookupSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_destination, container, false);
        // Binding has to happen before setupViews, because setupViews sets listeners and adapters
        // on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        
        setupViews();
        // When the view is recreated, the fragment's fields keep their values, so a destCityId
        // resolved earlier loads the home page directly without another lookup.
        loadData();

        // Every NameCode event that reaches this subscriber goes to handleCityEvent, which may
        // start a new lookup for the located city.
        stickySubscription = RxBus.getDefault().toObservableSticky(NameCode.class).subscribe(
                new Action1<NameCode>() {

                    @Override
                    public void call(NameCode nameCode) {
                        handleCityEvent(nameCode);//处理定位成功后的数据
                    }

                    /**
                     * 处理定位成功后的数据
                     */
                    private void handleCityEvent(NameCode nameCode) {
                        // Events with an empty name are ignored and leave the current page
                        // untouched.
                        if(!TextUtils.isEmpty(nameCode.getName()))//非空
                        {
                            // A new lookup starts only when the user has not picked a city and the
                            // name differs from lastCity. For example, events "A", "A", "B" give
                            // two lookups, one for "A" and one for "B". Once cityChosen is true,
                            // all events are ignored.
                            if(!TextUtils.isEmpty(nameCode.getName()))//非空
                            if (!cityChosen && !lastCity.equals(nameCode.getName())) {//定位到城市，并且不能与上次定位到的城市相同

                                // Requests still running for the previous city are cancelled, so
                                // that a late response cannot overwrite the newly located city.
                                // The overlay that such a request showed is hidden first.
                                if (cityLookupSubscription != null && !cityLookupSubscription.isUnsubscribed()) {
                                    loadingLayout.setVisibility(View.GONE);
                                    cityLookupSubscription.unsubscribe();//如果上次订阅的数据接口未结束，且未取消订阅，就先取消订阅
                                }
                                if (homePageSubscription != null && !homePageSubscription.isUnsubscribed()) {
                                    loadingLayout.setVisibility(View.GONE);
                                    homePageSubscription.unsubscribe();
                                }

                                // lastCity is recorded before the request starts, so a repeated
                                // event with the same name is ignored even while this lookup is
                                // still running.
                                lastCity = nameCode.getName();
                                //开始重新访问接口
                                district = PrefsUtil.getString(getContext(), "district", "");
                                // The district stored in preferences wins. When one is present,
                                // the lookup goes by district at "COUNTRY" level; otherwise it
                                // goes by the located city name at "CITY" level. The value also
                                // stays in the district field for later loadData calls.
                                if(TextUtils.isEmpty(district)) {
                                    loadCity(lastCity,"CITY");//区县信息为空，按城市访问数据
                                }else{
                                    loadCity(district,"COUNTRY");//区县信息不为空，按区县访问数据
                                }
                            }
                        }
                    }
                }
        );
        // Registered with RxSubscriptions so that onDestroyView can remove it again.
        RxSubscriptions.add(stickySubscription);
        return rootView;
    }

    private Subscription stickySubscription;
    /**
     * Last located name that started a lookup. It starts empty, so the first non-empty event
     * always passes the name check. It survives view recreation, so the same located name is not
     * looked up a second time.
     */
    String lastCity="";

    /**
     * Shared by the first load, pull-to-refresh and the retry on the failure layout. A known id
     * goes straight to the home page; otherwise the city is looked up by district or by the stored
     * located city name. Example: after a lookup has resolved id 12, a refresh calls
     * loadHomePage(12) and skips the lookup.
     */
    private void loadData() {
        if (destCityId != 0) {
            loadHomePage(destCityId);//destCityId有值，按城市id访问数据接口
        } else {
            if(TextUtils.isEmpty(district)) {
                loadCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY");//按定位城市名访问数据接口
            }else{
                loadCity(district, "COUNTRY");//按区县访问数据接口
            }
        }
    }

    private void setupViews() {
        // Scrolling fades between the two title bars over the banner's height and toggles the
        // overlay bar's visibility at the very top.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                /*滚动是页面导航栏alpha发生变化*/
                int bannerHeight = ivBanner.getHeight();
                // Title bar fade: with a 400 px banner and scrollY 100, alpha is 0.25, so the overlay
                // bar is at alpha 0.25 and the normal bar at 0.75. From scrollY 400 on, the
                // overlay is fully opaque. When the banner has no height yet (0), this test is
                // false for any scrollY of 0 or more, so the division never runs with a zero
                // divisor.
                if (scrollY < bannerHeight) {
                    // Example: with a 400 px banner and scrollY 100, alpha is 0.25, so the overlay
                    // bar is at 0.25 and the normal bar at 0.75. From scrollY 400 on, the overlay
                    // is fully opaque. When the banner has no height yet, the test above is false
                    // for any scrollY of 0 or more, so this division never runs with a zero
                    // divisor.
                    float alpha = (float) scrollY / bannerHeight;
                    rlTitleBar.setAlpha(alpha);
                    rlTitleBarNor.setAlpha(1 - alpha);
                } else {
                    rlTitleBar.setAlpha(1);
                    rlTitleBarNor.setAlpha(0);
                }

                // At scroll position 0 the overlay bar is removed from layout, and any other
                // position brings it back. The normal bar is only ever made visible here; it is
                // hidden through its alpha alone.
                if (scrollY == 0) {
                    rlTitleBarNor.setVisibility(View.VISIBLE);
                    rlTitleBar.setVisibility(View.GONE);
                } else {
                    rlTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });

        refresh.setColorSchemeColors(Color.parseColor("#00bbbb"));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before loadData so that the home page request's onStart skips
                // the overlay while the swipe spinner is already showing.
                refreshing = true;
                DestinationFragment.this.loadData();
            }
        });

        // Three-column grid for the child cities of a province.
        rvRecommend.setLayoutManager(new NoScrollGLM(getContext(), 3));
        recommendAdapter = new CommonAdapter(getContext(), childCities, R.layout.item_destinationfragment_imgtext) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindCity(holder, (DestinationHomePageVO.ChildrenDestcitiesBean) item, position);
            }

            protected void bindCity(ViewHolder holder, DestinationHomePageVO.ChildrenDestcitiesBean city, int position) {
                Glide.with(getContext())
                        .load(city.getImage())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb)
                        .into(((ImageView) holder.getView(R.id.iv_img)));
                holder.setText(R.id.tv_name, city.getName());
            }
        };
        rvRecommend.setAdapter(recommendAdapter);

        /*点击子城市*/
        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tapped child city replaces the current id and is saved under "DESTINATION_ID"
                // before its home page loads. cityChosen is not set on this path, so a later
                // located-city event with a new name can still replace it.
                destCityId = childCities.get(position).getId();//点击子城市，获取城市id
                PrefsUtil.putString(getContext(),"DESTINATION_ID",String.valueOf(destCityId));//记录城市id

                loadHomePage(destCityId);//将选中的城市id，访问网络数据
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvTravelList.setLayoutManager(llm);
        // With nested scrolling off, this list scrolls together with the outer NestedScrollView
        // instead of on its own.
        rvTravelList.setNestedScrollingEnabled(false);
        travelAdapter = new CommonAdapter(getActivity(), products, R.layout.item_destination_journey) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindProduct(holder, (DestinationHomePageVO.ProductsBean) item, position);
            }

            protected void bindProduct(ViewHolder holder, DestinationHomePageVO.ProductsBean product, int position) {
                Glide.with(getActivity())
                        .load(product.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into(((ImageView) holder.getView(R.id.iv)));
                holder.setText(R.id.tv_title, product.getName());
                // The price is a number and is turned into text for display.
                holder.setText(R.id.tv_price, String.valueOf(product.getPrice()));
            }
        };
        travelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Opens the product detail screen for the tapped product, passing its id as
                // "productId".
                startActivity(new Intent(getActivity(), ProductDetailActivity.class)
                        .putExtra("productId", products.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTravelList.setAdapter(travelAdapter);

        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        rvFunny.setLayoutManager(glm);
        rvFunny.setNestedScrollingEnabled(false);
        // Sights, foods and hotels share one item layout. Each bind sets which text views show:
        // sights show only tv_name, while foods and hotels show tv_name1 and tv_price.
        funnyAdapter = new CommonAdapter(getActivity(), sights, R.layout.item_destination_funny) {
            protected void convert(ViewHolder holder, Object item, int position) {
                bindSight(holder, (DestinationHomePageVO.SightsBean) item, position);
            }

            protected void bindSight(ViewHolder holder, DestinationHomePageVO.SightsBean sight, int position) {
                Glide.with(getActivity())
                        .load(sight.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into(((ImageView) holder.getView(R.id.iv)));
                // The guide badge shows only for sights whose guide flag is set.
                if (sight.isGuideOpened()) {
                    holder.setVisible(R.id.iv_guide, true);
                } else {
                    holder.setVisible(R.id.iv_guide, false);
                }

                holder.setVisible(R.id.tv_name, true);
                holder.setVisible(R.id.tv_name1, false);
                holder.setVisible(R.id.tv_price, false);

                holder.setText(R.id.tv_name, sight.getName());
            }
        };
        rvFunny.setAdapter(funnyAdapter);
        funnyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The sight's category and id pick and fill the detail screen in openPoiDetail.
                String poiType = sights.get(position).getPoiCategory();
                String poiId = String.valueOf(sights.get(position).getId());
                openPoiDetail(poiType, poiId);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Food grid of three columns. Its items open the same detail routing as sights, chosen by
        // their category.
        GridLayoutManager glmFood = new GridLayoutManager(getActivity(), 3);
        rvFood.setLayoutManager(glmFood);
        rvFood.setNestedScrollingEnabled(false);
        foodAdapter = new CommonAdapter(getActivity(), foods, R.layout.item_destination_funny) {
            protected void convert(ViewHolder holder, Object item, int position) {
                bindFood(holder, (DestinationHomePageVO.FoodsBean) item, position);
            }

            protected void bindFood(ViewHolder holder, DestinationHomePageVO.FoodsBean food, int position) {
                Glide.with(getActivity())
                        .load(food.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into(((ImageView) holder.getView(R.id.iv)));

                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.tv_name1, true);
                holder.setVisible(R.id.tv_price, true);

                holder.setText(R.id.tv_name1, food.getName());
                holder.setText(R.id.tv_price, food.getPrice());
            }
        };
        rvFood.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                String poiType = foods.get(position).getPoiCategory();
                String poiId = String.valueOf(foods.get(position).getId());
                openPoiDetail(poiType, poiId);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        GridLayoutManager glmHotel = new GridLayoutManager(getActivity(), 3);
        rvHotel.setLayoutManager(glmHotel);
        rvHotel.setNestedScrollingEnabled(false);
        // Hotel grid with the same layout and click routing as the food grid.
        hotelAdapter = new CommonAdapter(getActivity(), hotels, R.layout.item_destination_funny) {
            protected void convert(ViewHolder holder, Object item, int position) {
                bindHotel(holder, (DestinationHomePageVO.HotelsBean) item, position);
            }

            protected void bindHotel(ViewHolder holder, DestinationHomePageVO.HotelsBean hotel, int position) {
                Glide.with(getActivity())
                        .load(hotel.getImage())
                        .centerCrop()
                        .placeholder(R.mipmap.img_place_holder)
                        .into(((ImageView) holder.getView(R.id.iv)));

                holder.setVisible(R.id.tv_name, false);
                holder.setVisible(R.id.tv_name1, true);
                holder.setVisible(R.id.tv_price, true);

                holder.setText(R.id.tv_name1, hotel.getName());
                holder.setText(R.id.tv_price, hotel.getPrice());
            }
        };
        rvHotel.setAdapter(hotelAdapter);
        hotelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                String poiType = hotels.get(position).getPoiCategory();
                String poiId = String.valueOf(hotels.get(position).getId());
                openPoiDetail(poiType, poiId);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Entry point for other code to show a given destination id. It loads that id's home page and
     * sets cityChosen, so located-city events stop replacing the choice.
     */
    public void  selectCity(int destCityId){
        this.destCityId = destCityId;
        loadHomePage(this.destCityId);
        cityChosen=true;
    }

    /**
     * Looks up a destination by name at the given level ("CITY" or "COUNTRY") and chains into
     * loadHomePage with the id it gets back. The parameter hides the lastCity field, so the name
     * passed in is what is sent.
     */
    private void loadCity(String lastCity,String cityLevel){
            cityLookupSubscription = HttpHelper.getInstance().getTourApi().getDestCity(lastCity,cityLevel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new CommonSubscriber<DestCityVO>
                                    (new StreamCallback<DestCityVO>() {
                                        @Override
                                        public void onNext(DestCityVO o) {
                                            handleCity(o);
                                        }

                                        @Override
                                        public void onStart() {
                                            // Hides the failure layout left over from an earlier
                                            // failed attempt.
                                            rlLoadingFailed.setVisibility(View.GONE);
                                        }

                                        private void handleCity(DestCityVO o) {
                                            // A null response leaves everything as it is.
                                            // Otherwise the short name and the id are stored, the
                                            // id is saved under "DESTINATION_ID", and the home
                                            // page is requested. Integer.parseInt throws if the
                                            // returned id is not a decimal integer.
                                            if (o != null) {
                                                cityName = o.getShortName();
                                                destCityId = Integer.parseInt(o.getId());
                                                PrefsUtil.putString(getContext(),"DESTINATION_ID",String.valueOf(destCityId));//记录城市id

                                                loadHomePage(Integer.parseInt(o.getId()));
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            // Shows the error text and the failure layout, whose
                                            // retry click runs onFailed.
                                            ToastHelper.showToastShort(getActivity(), msg);
                                            rlLoadingFailed.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Stops the swipe spinner and clears refreshing. The
                                            // loading overlay is left to the home page request
                                            // that this lookup starts.
                                            refresh.setRefreshing(false);
                                            refreshing = false;
                                        }
                                    }));
    }

    /**
     * 请求城市首页
     * @param destCityId 城市id
     */
    private void loadHomePage(int destCityId) {
        // The subscription is stored so that it can be cancelled by a new located-city event or by
        // onDestroyView. Each call replaces the stored reference.
        homePageSubscription = HttpHelper.getInstance().getTourApi().getDestinationHomePage(destCityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonSubscriber<DestinationHomePageVO>
                                (new StreamCallback<DestinationHomePageVO>() {
                                    @Override
                                    public void onNext(DestinationHomePageVO o) {
                                        handleHomePage(o);
                                    }

                                    @Override
                                    public void onStart()
                                    {//数据接口的回调开始
                                        // During a pull-to-refresh, the swipe spinner already
                                        // shows progress, so the overlay stays hidden.
                                        if(!refreshing){//不刷新，开始呈现加载动画布局
                                            loadingLayout.setVisibility(View.VISIBLE);
                                        }
                                        rlLoadingFailed.setVisibility(View.GONE);
                                    }

                                    /**
                                     * 返回的城市首页数据处理
                                     * @param vo  城市首页数据对象
                                     */
                                    private void handleHomePage(DestinationHomePageVO vo) {
                                        // A null page leaves the previous content on screen.
                                        if(vo!=null) {
                                            showHomePage(vo);//城市首页数据处理
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastHelper.showToastShort(getActivity(), msg);
                                        rlLoadingFailed.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Runs after success or failure and clears all three
                                        // progress states.
                                        refresh.setRefreshing(false);
                                        loadingLayout.setVisibility(View.GONE);
                                        refreshing = false;
                                    }
                                }));
    }

    /*城市首页数据处理*/
    private void showHomePage(DestinationHomePageVO vo) {
        //背景图
        Glide.with(getActivity())
                .load(vo.getDestcity().getImage())
                .centerCrop()
                .placeholder(R.mipmap.img_place_holder)
                .into(ivBanner);
        // The banner and texts come from the response's destcity object. The search tip inserts
        // the city name into a string resource.
        tvCityName.setText(vo.getDestcity().getName());
        tvLocalSearchTip.setText(String.format(getString(R.string.destination_f_search_tip), vo.getDestcity().getName()));
        tvCitySlogan.setText(vo.getDestcity().getSlogan());

        // These values are stored for the click handlers, which pass the name and location on to
        // other screens.
        cityName = vo.getDestcity().getName();
        cityLocation = vo.getDestcity().getLocation();
        // A province shows only its child-city grid and hides the other sections. Any other level
        // hides the child cities and shows the series and sights sections, which the checks below
        // can hide again.
        if (vo.getDestcity().getCityLevel().equals("PROVINCE")) {
            childCities.clear();
            childCities.addAll(vo.getChildrenDestcities());
            recommendAdapter.notifyDataSetChanged();
            llRecommend.setVisibility(View.VISIBLE);
            llSeries.setVisibility(View.GONE);
            llFood.setVisibility(View.GONE);
            llHotel.setVisibility(View.GONE);
            llFunny.setVisibility(View.GONE);
        } else {
            llRecommend.setVisibility(View.GONE);
            llSeries.setVisibility(View.VISIBLE);
            llFood.setVisibility(View.GONE);
            llHotel.setVisibility(View.GONE);
            llFunny.setVisibility(View.VISIBLE);
        }


        // The products section shows only when the list is non-empty. When the list is null or
        // empty, the section is hidden and the previous items stay in the list unchanged.
        if ((vo.getProducts() != null) && (vo.getProducts().size() > 0)) {//热门推荐
            llTravel.setVisibility(View.VISIBLE);
            products.clear();
            products.addAll(vo.getProducts());
            travelAdapter.notifyDataSetChanged();
        } else {
            llTravel.setVisibility(View.GONE);
        }

        if ((vo.getSights() != null) && (vo.getSights().size() > 0)) {//有趣景点
            llFunny.setVisibility(View.VISIBLE);
            sights.clear();
            // At most six sights are shown. Example: 9 returned sights show the first six, and 4
            // show all four.
            if (vo.getSights().size() > 6) {
                sights.add(vo.getSights().get(0));
                sights.add(vo.getSights().get(1));
                sights.add(vo.getSights().get(2));
                sights.add(vo.getSights().get(3));
                sights.add(vo.getSights().get(4));
                sights.add(vo.getSights().get(5));
            } else {
                sights.addAll(vo.getSights());
            }
            funnyAdapter.notifyDataSetChanged();
        } else {
            llFunny.setVisibility(View.GONE);
        }

        // The food list is refilled only when the response has foods; a null or empty list leaves
        // the old items in place.
        if ((vo.getFoods() != null) && (vo.getFoods().size() > 0)) {//美味美食
            llFood.setVisibility(View.GONE);
            foods.clear();
            foods.addAll(vo.getFoods());
            foodAdapter.notifyDataSetChanged();
        } else {
            llFood.setVisibility(View.GONE);
        }

        // The hotel list follows the same rule as foods: it is refilled only for a non-empty
        // response.
        if ((vo.getHotels() != null) && (vo.getHotels().size() > 0)) {//舒适住宿
            llHotel.setVisibility(View.GONE);
            hotels.clear();
            hotels.addAll(vo.getHotels());
            hotelAdapter.notifyDataSetChanged();
        } else {
            llHotel.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到搜索界面
     */
    @OnClick(R.id.tv_search)
    public void toSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(2131232253)
    public void toChangeCity(){
        // The chosen city comes back through onActivityResult with REQUEST_CODE_CHANGE_CITY.
        Intent intent = new Intent(getActivity(), DestinationListActivity.class);
        startActivityForResult(intent,REQUEST_CODE_CHANGE_CITY);
    }

    @OnClick(R.id.ll_travel_more)
    public void toTravelList() {
        Intent intent = new Intent(getActivity(), TravelLineListActivity.class);
        // The id is passed as a string. It is "0" when no city has been resolved yet.
        intent.putExtra("destcityId", String.valueOf(destCityId));
        intent.putExtra("cityName", cityName);
        startActivity(intent);
    }

    @OnClick(R.id.rv_car_service)
    public void toCarService() {//包车租车
        Intent intentCar = new Intent(getActivity(), CarRentalActivity.class);
        intentCar.putExtra("city",cityName);
        // Any city name containing "县" also gets the fixed cityId extra. Other cities get only the
        // name.
        if(cityName.contains("县")){//县级城市传固定的城市id
            intentCar.putExtra("cityId", "9999999");
        }
        startActivity(intentCar);
    }

    @OnClick(R.id.rv_sight_service)
    public void toSightTicket() {//景点门票
        /*选择坐标的默认值为手机当前位置，没有时用城市坐标，文本输入值默认为城市名*/

        String lon = PrefsUtil.getString(getActivity(), "Lon", "");
        // The phone's stored position is used when both parts are present. Example: "120.1" and
        // "30.2" give "120.1,30.2". If either part is empty, the loaded city's location is used
        // instead.
        String lat = PrefsUtil.getString(getActivity(), "Lat", "");
        String lonLat = String.format("%s,%s", lon, lat);
        if(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)){
            lonLat = cityLocation;
        }

        Intent intent = new Intent(getActivity(), TicketSightsListActivity.class);
        intent.putExtra("SightsOrCity", cityName);
        intent.putExtra("lonLat", lonLat);
        // The city name is both the place filter and the default search text.
        intent.putExtra("searchText", cityName);
        startActivity(intent);
    }


    @OnClick(R.id.ll_funny_more)
    public void toFunnyList() {
        // Opens the full sights list for the current destination id.
        Intent intent = new Intent(getActivity(), SightListActivity.class);
        intent.putExtra("destcityId", String.valueOf(destCityId));
        startActivity(intent);
    }

    /**
     * Both the food service tile and the food section's "more" link open the same list, centred on
     * the loaded city's coordinates.
     */
    @OnClick({R.id.rv_food_service, R.id.ll_food_more})
    public void toFoodList() {//特色美食
        Intent intent = new Intent(getActivity(), RestaurantFoodListActivity.class);
        intent.putExtra("destcityId", String.valueOf(destCityId));
        intent.putExtra("latLng", new LatLng(MapHelper.getLantitude(cityLocation),MapHelper.getLongtitude(cityLocation)));
        startActivity(intent);
    }
    @OnClick(R.id.rv_hotel_service)
    public void toHotelList() {
        // The hotel tile searches by city name only; the "more" link below goes by destination id
        // instead.
        Intent intent = new Intent(getActivity(), HotelListActivity.class);
        intent.putExtra("cityName", cityName);
        startActivity(intent);
    }

    @OnClick(R.id.ll_hotel_more)
    public void toHotelListMore() {
        Intent intent = new Intent(getActivity(), FunnyListActivity.class);
        intent.putExtra("destcityId", String.valueOf(destCityId));
        intent.putExtra("cityName", cityName);
        // The index extra tells FunnyListActivity which tab to open, here its hotel index.
        intent.putExtra("index", FunnyListActivity.INDEX_HOTEL);
        startActivity(intent);
    }

    @OnClick(2131232334)
    public void toSpecialtyList() {
        Intent intent = new Intent(getActivity(), MallMainActivity.class);
        startActivity(intent);
    }

    @OnClick({2131231604, 2131231643, R.id.ll_local_sight, R.id.ll_local_food, R.id.ll_local_hotel, R.id.ll_local_car})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TouristMapActivity.class);//周边地图显示
        intent.putExtra("latLng", new LatLng(MapHelper.getLantitude(cityLocation), MapHelper.getLongtitude(cityLocation)));
        switch (view.getId()) {
            case R.id.ll_local_sight://周边景点
                intent.putExtra("currentInfoType", ServiceTypeEnum.SIGHT);
                break;
            case R.id.ll_local_food://周边美食
                intent.putExtra("currentInfoType", ServiceTypeEnum.FOOD);
                break;
            case R.id.ll_local_hotel://周边酒店
                intent.putExtra("currentInfoType", ServiceTypeEnum.HOTEL);
                break;
            case R.id.ll_local_car://周边车行
                intent.putExtra("currentInfoType", ServiceTypeEnum.CAR);
                break;
        }
        startActivity(intent);
    }

    /**
     * Maps a POI category string to its detail screen and passes the id as "id". An unknown
     * category does nothing, and a null category throws a NullPointerException in the string
     * switch.
     */
    private void openPoiDetail(String poiType, String poiId) {
        switch (poiType) {
            case "sight"://景点
                Intent sightsIN = new Intent(getActivity(), SightsActivity.class);
                sightsIN.putExtra("id", poiId);
                startActivity(sightsIN);
                break;
            case "food"://美食
                Intent intentFood = new Intent(getActivity(), FoodActivity.class);
                intentFood.putExtra("id", poiId);
                startActivity(intentFood);
                break;
            case "hotel"://酒店
                Intent intentHotel = new Intent(getActivity(), HotelActivity.class);
                intentHotel.putExtra("id", poiId);
                startActivity(intentHotel);
                break;
            case "shopping"://商圈
                Intent intentSC = new Intent(getActivity(), ShoppingActivity.class);
                intentSC.putExtra("id", poiId);
                startActivity(intentSC);
                break;
            case "traffic"://交通
                Intent intentTaffic = new Intent(getActivity(), TrafficActivity.class);
                intentTaffic.putExtra("id", poiId);
                startActivity(intentTaffic);
                break;
            case "amusement"://景区
                Intent intentAmus = new Intent(getActivity(), AmusementActivity.class);
                intentAmus.putExtra("id", poiId);
                startActivity(intentAmus);
                break;
        }
    }

    @OnClick(2131232114)
    public void onFailed() {
        // A retry clears refreshing first so that the loading overlay shows during the new
        // attempt.
        refreshing = false;
        loadData();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result that carries a non-zero "id" counts, since 0 is the
                    // default when the extra is missing. The chosen city is then marked as chosen,
                    // so located-city events stop replacing it.
                    if((data!=null)&&(data.getIntExtra("id",0)!=0)) {
                        destCityId = data.getIntExtra("id",0);
                        loadHomePage(destCityId);
                        cityChosen = true;
                    }
                }
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released first. The requests are then cancelled so that their callbacks do not
        // reach released views, and the bus subscription is removed.
        unbinder.unbind();
        if (cityLookupSubscription != null && !cityLookupSubscription.isUnsubscribed()) {
            cityLookupSubscription.unsubscribe();
        }
        if (homePageSubscription != null && !homePageSubscription.isUnsubscribed()) {
            homePageSubscription.unsubscribe();
        }
        RxSubscriptions.remove(stickySubscription);

    }


}
