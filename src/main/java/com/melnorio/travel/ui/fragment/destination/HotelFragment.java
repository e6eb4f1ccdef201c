/*
 * Shows the hotels of a destination city in one of two modes that share one pull-to-refresh
 * layout: a searchable list of hotel points of interest, or a list of bookable rooms, switched by
 * setShowRooms. Both modes page through the server 20 items at a time with one shared page
 * counter: refresh resets it to 0, load-more raises it, and a failed later page rolls it back.
 * Without a destination city id, each request first looks up the user's saved location city and
 * then fetches that city's data. After the final page, a placeholder item named "last" is appended
 * so the adapters draw a no-more-data row.
 */
package com.melnorio.travel.ui.fragment.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.FunnyListVO;
import com.melnorio.travel.http.vo.HotelRoomVO;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.HotelRoomDetailActivity;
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
 * The fragment must be hosted by FunnyListActivity, because both row binders cast getActivity() to
 * that class to get the current position for distance labels.
 */
public class HotelFragment extends Fragment {

    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_seach)
    ImageView ivSeach;
    @BindView(R.id.rl_seach)
    RelativeLayout rlSeach;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Backs sceneryAdapter directly, so it is cleared and refilled in place rather than replaced.
     * Once the last page has loaded, it ends with the "last" placeholder item.
     */
    private List<FunnyListVO.ContentBean> sceneryList = new ArrayList<>();
    CommonAdapter sceneryAdapter;
    /**
     * Sent with every request as the page size. The page number is sent separately as a zero-based
     * index from page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Stays empty or null when no city id argument is given. That makes both loaders resolve the
     * city from the saved location name first.
     */
    private String destCityId = "";
    /**
     * Shared by both modes and read by the request builders when they run. It must therefore be
     * set before loadScenery or loadRooms is called, as every caller here does.
     */
    private int page = 0;
    /**
     * Kept as an empty string rather than null when there is no search. It is passed straight to
     * getPoiList as the keyword.
     */
    private String searchKey = "";

    /**
     * Backs roomAdapter in the same way sceneryList backs the scenery adapter, including the
     * trailing "last" placeholder.
     */
    private ArrayList<HotelRoomVO.ContentBean> roomList = new ArrayList<>();
    private CommonAdapter<HotelRoomVO.ContentBean> roomAdapter;

    /**
     * Can be set through setShowRooms before the view exists. onCreateView then reads it to pick
     * which list to load first.
     */
    private boolean showRooms = false;
    /**
     * Held so a new scenery request can cancel one still in flight, and so onDestroyView can
     * cancel it.
     */
    private Subscription searchSubscription;
    private Subscription roomSubscription;
    private Unbinder unbinder;

    /**
     * Binds the views, reads arguments, and sets up both lists and the refresh layout before the
     * first load. readArguments must come first so the first request already sees destCityId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel, container, false);
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        initViews();
        if (showRooms) {
            loadRooms();
        } else {
            loadScenery(searchKey);
        }
        return view;
    }

    /**
     * Unbinding clears the ButterKnife fields to null, and both subscriptions are then cancelled
     * so no callback touches the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        if (roomSubscription != null) {
            roomSubscription.unsubscribe();
        }
    }

    /**
     * Only a result code of 1000 is handled, whatever the request code was. An empty returned key
     * reloads the unfiltered list. A non-empty key switches the search bar to its expanded state,
     * showing the text and the close icon, and loads results for the key. page is reset first in
     * both cases because the request reads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            if (data != null) {
                searchKey = data.getStringExtra("key");
                page = 0;
                if (TextUtils.isEmpty(searchKey)) {
                    searchKey = "";
                    loadScenery(searchKey);
                } else {
                    etSeach.setVisibility(View.VISIBLE);
                    etSeach.setText(searchKey);
                    ivClose.setVisibility(View.VISIBLE);
                    ivSeach.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    loadScenery(searchKey);
                }
            }
        }
    }

    /**
     * Tapping the search bar area, its label or the text field opens SearchActivity, prefilled
     * with the current trimmed text. The returned key arrives in onActivityResult.
     */
    @OnClick({R.id.rl_seach, R.id.tv_search, R.id.et_seach})
    public void toSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("searchKey", etSeach.getText().toString().trim());
        startActivityForResult(intent, 1000);
    }

    /**
     * Collapses the search bar back to its idle state and reloads page 0 with no keyword. The
     * field text is cleared too, and that text is also what decides which empty-state message
     * shows.
     */
    @OnClick(R.id.iv_close)
    public void clearText() {
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        searchKey = "";
        page = 0;
        etSeach.setText(searchKey);
        loadScenery(searchKey);
    }

    /**
     * When the views are not bound yet, only the flag and the page reset are stored, and
     * onCreateView loads the matching list later. When bound, the search bar and scenery list are
     * shown only in scenery mode, and the mode's first page is fetched.
     */
    public void setShowRooms(boolean showRooms) {
        this.showRooms = showRooms;
        page = 0;
        if (rv != null && rvCommodity != null) {
            trl.setVisibility(View.VISIBLE);
            if (showRooms) {
                rlSeach.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                rvCommodity.setVisibility(View.VISIBLE);
                loadRooms();
            } else {
                rlSeach.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                rvCommodity.setVisibility(View.GONE);
                loadScenery(searchKey);
            }
        }
    }

    /**
     * Scrolls the outer NestedScrollView back to the top and starts with the search field and
     * close icon hidden. Only the search icon and label are visible until a search is made.
     */
    private void initViews() {
        scrollView.smoothScrollTo(0, 0);
        initSceneryList();
        initRoomList();
        initRefresh();
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
    }

    /**
     * Sets up the scenery list. Placeholder rows hide the info block and divider and show the
     * no-more-data text. Other rows get image, name, feature, address, a distance label and a
     * booking tag.
     */
    private void initSceneryList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        sceneryAdapter = new CommonAdapter<FunnyListVO.ContentBean>(getActivity(), sceneryList, R.layout.item_destination_list_senery) {
            @Override
            protected void convert(ViewHolder holder, FunnyListVO.ContentBean contentBean, int position) {
                bindScenery(holder, contentBean, position);
            }

            protected void bindScenery(ViewHolder holder, FunnyListVO.ContentBean bean, int position) {
                if (bean.getName().equals("last")) {
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(bean.getImage())
                            .centerCrop()
                            .placeholder(R.mipmap.img_place_holder)
                            .into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name, bean.getName());
                    holder.setText(R.id.tv_level, bean.getFeature());
                    holder.setText(R.id.tv_address, bean.getAddress());
                    // The distance is a straight-line distance from the host's current position to
                    // the item's map point. Below 1000 it shows whole metres: 850.7 gives "850m".
                    // Otherwise kilometres are passed through MapHelper.getNoDotString: 2500
                    // becomes "2.5" before formatting, followed by "km".
                    float distance = AMapUtils.calculateLineDistance(((FunnyListActivity) getActivity()).getCurrentLatLng(), ((FunnyListActivity) getActivity()).getLatLng(bean.getMapPoint()));
                    if (distance < 1000) {
                        holder.setText(R.id.tv_miles, (int) distance + "m");
                    } else {
                        holder.setText(R.id.tv_miles, MapHelper.getNoDotString(String.valueOf((distance / 1000))) + "km");
                    }
                    // The booking tag shows only for points that report bookable commodities.
                    if (bean.isHasCommodity()) {
                        holder.getView(R.id.tv_book).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_book).setVisibility(View.GONE);
                    }
                }
            }
        };
        rv.setAdapter(sceneryAdapter);
        // Taps on the final position are ignored, because that is where the no-more-data
        // placeholder sits after the last page. Other taps open HotelActivity with the item id as
        // a string.
        sceneryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (position + 1 != sceneryList.size()) {
                    Intent intent = new Intent(getActivity(), HotelActivity.class);
                    intent.putExtra("id", String.valueOf(sceneryList.get(position).getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Sets up the room list. Rows show image, name, up to two labels, a business name with a
     * capacity and distance line, and a price. Placeholder rows render exactly as in the scenery
     * list.
     */
    private void initRoomList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodity.setLayoutManager(linearLayoutManager);
        roomAdapter = new CommonAdapter<HotelRoomVO.ContentBean>(getActivity(), roomList, R.layout.item_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, HotelRoomVO.ContentBean roomBean, int position) {
                bindRoom(holder, roomBean, position);
            }

            protected void bindRoom(ViewHolder holder, HotelRoomVO.ContentBean bean, int position) {
                if (bean.getName().equals("last")) {
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(bean.getImg())
                            .centerCrop()
                            .placeholder(R.mipmap.img_place_holder)
                            .into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name, bean.getName());
                    holder.getView(R.id.tv_book1).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese));
                    holder.getView(R.id.tv_book2).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese));
                    // String.split drops trailing empty strings. So "A,B,C" shows only A and B,
                    // and an empty label yields one empty entry. A label made only of commas gives
                    // length 0 and falls back to the default label string.
                    String[] labelArray = bean.getLabel().split(",");
                    if (labelArray.length == 1) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, labelArray[0]);
                    } else if (labelArray.length >= 2) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_book2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, labelArray[0]);
                        holder.setText(R.id.tv_book2, labelArray[1]);
                    } else {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, getString(R.string.commodity_hotel_label));
                    }
                    // The business name and the capacity and distance line are filled only when
                    // the room has a poi. Its latitude and longitude strings must parse as
                    // doubles.
                    if (bean.getPoi() != null) {
                        holder.setText(R.id.tv_business, bean
                                .getPoi().getName());
                        LatLng latLng = new LatLng(Double.parseDouble(bean.getPoi().getMapLat()), Double.parseDouble(bean.getPoi().getMapLng()));
                        float distance = AMapUtils.calculateLineDistance(((FunnyListActivity) getActivity()).getCurrentLatLng(), latLng);
                        if (distance < 1000f) {
                            // The line joins the room's maximum occupancy with the distance.
                            // Distance uses the same rule as the scenery rows: whole metres under
                            // 1000, otherwise the kilometre value passed through
                            // MapHelper.getNoDotString.
                            holder.setText(R.id.tv_address, "可住" + bean.getMaxPeople() + "人 " + "距离" + (int) distance + "m");
                        } else {
                            holder.setText(R.id.tv_address, "可住" + bean.getMaxPeople() + "人 " + "距离" + MapHelper.getNoDotString((String.valueOf((distance / 1000)))) + "km");
                        }
                    }
                    // The price is prefixed with the yuan sign and formatted by
                    // FloatUtil.floatToPriceString.
                    holder.setText(R.id.tv_price, String.format("%s%s", "¥", FloatUtil.floatToPriceString(bean.getPrice())));
                }
            }
        };
        rvCommodity.setAdapter(roomAdapter);
        // As in the scenery list, the final position is skipped as the placeholder. Other taps
        // open HotelRoomDetailActivity with the room id.
        roomAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position + 1 != roomList.size()) {
                    Intent intent = new Intent(getActivity(), HotelRoomDetailActivity.class);
                    intent.putExtra("roomId", String.valueOf(roomList.get(position).getId()));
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
     * The header is a progress spinner in the primary color. The footer is a 150-pixel-high
     * loading view wrapping layout_footer. The header can be pulled to at most 140, and floats
     * over the content while refreshing.
     */
    private void initRefresh() {
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(header);

        NewLoadingView footer = new NewLoadingView(getActivity());
        footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                150));
        footer.setGravity(Gravity.CENTER);
        footer.addView(getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null));
        trl.setBottomView(footer);

        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 0;
                if (showRooms) {
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadRooms();
                } else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadScenery(searchKey);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                if (showRooms) {
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadRooms();
                } else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadScenery(searchKey);
                }
            }
        });
    }

    /**
     * Page 0 replaces the list, while later pages append and close the footer animation. A last
     * page appends the placeholder and turns load-more off; otherwise load-more stays on.
     */
    private void showSceneryList(FunnyListVO rooms) {
        if (rooms != null && rooms.getContent() != null && rooms.getContent().size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if (page == 0) {
                sceneryList.clear();
            } else {
                trl.finishLoadmore();
            }
            sceneryList.addAll(rooms.getContent());
            if (rooms.isLast()) {
                // Placeholder row rendered as the "no more data" footer
                FunnyListVO.ContentBean bean = new FunnyListVO.ContentBean();
                bean.setName("last");
                sceneryList.add(bean);
                trl.setEnableLoadmore(false);
            } else {
                trl.setEnableLoadmore(true);
            }
            sceneryAdapter.notifyDataSetChanged();
        } else {
            if (page == 0) {
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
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
        }
    }

    /**
     * Mirrors showSceneryList for rooms, using the same page counter, placeholder handling and
     * empty-state rules on roomList.
     */
    private void showRoomList(HotelRoomVO rooms) {
        if (rooms != null && rooms.getContent() != null && rooms.getContent().size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if (page == 0) {
                roomList.clear();
            } else {
                trl.finishLoadmore();
            }
            roomList.addAll(rooms.getContent());
            if (rooms.isLast()) {
                // Placeholder row rendered as the "no more data" footer
                HotelRoomVO.ContentBean bean = new HotelRoomVO.ContentBean();
                bean.setName("last");
                roomList.add(bean);
                trl.setEnableLoadmore(false);
            } else {
                trl.setEnableLoadmore(true);
            }
            roomAdapter.notifyDataSetChanged();
        } else {
            if (page == 0) {
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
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
        }
    }

    /**
     * The fragment must be created with an arguments bundle. A missing "destcityId" key gives
     * null, which TextUtils.isEmpty treats like empty.
     */
    private void readArguments() {
        destCityId = getArguments().getString("destcityId");
    }

    /**
     * Builds either a direct POI request for the known city or a two-step chain. The chain
     * resolves the saved location city with getDestCity, then requests that city's hotel points.
     * page is read when the inner request is built, not when loadScenery is entered.
     */
    private void loadScenery(final String keyword) {
        final TravelService travelService = HttpHelper.getInstance().getTourApi();
        Observable<FunnyListVO> hotelOb;
        if (TextUtils.isEmpty(destCityId)) {
            String userCity = PrefsUtil.getString(getContext(), "locationCityName", "");
            hotelOb = travelService.getDestCity(userCity, "CITY").flatMap(new Func1<DestCityVO, Observable<FunnyListVO>>() {
                @Override
                public Observable<FunnyListVO> call(DestCityVO destCityVO) {
                    return travelService.getPoiList(String.valueOf(destCityVO.getId()), "hotel", String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);
                }
            });
        } else {
            hotelOb = travelService.getPoiList(destCityId, "hotel", String.valueOf(page), String.valueOf(PAGE_SIZE), keyword);
        }

        // Cancelling the previous request keeps a slower old search or page from overwriting the
        // results of a newer one.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The network work runs on the io scheduler and results are delivered on the main thread,
        // so the callbacks can touch views directly.
        searchSubscription = hotelOb
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleScenery((FunnyListVO) o);
                    }

                    @Override
                    public void onStart() {
                        if (page == 0) {
                            rlList.setVisibility(View.GONE);
                        }
                        rlNoData.setVisibility(View.GONE);
                    }

                    private void handleScenery(FunnyListVO o) {
                        if (o != null) {
                            showSceneryList(o);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (page == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        } else {
                            page--;
                            rlNoData.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                            ToastHelper.showToastLong(getActivity(), msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                        }
                    }
                }));

    }

    /**
     * Same pattern as loadScenery for rooms. It cancels the previous room request, resolves the
     * city from the saved location when no id was given, and sends no keyword. Here the cancel
     * step comes before the request is built.
     */
    private void loadRooms() {
        if (roomSubscription != null) {
            roomSubscription.unsubscribe();
        }
        final TravelService travelService = HttpHelper.getInstance().getTourApi();
        Observable<HotelRoomVO> roomOb;
        if (TextUtils.isEmpty(destCityId)) {
            String userCity = PrefsUtil.getString(getContext(), "locationCityName", "");
            roomOb = travelService.getDestCity(userCity, "CITY").flatMap(new Func1<DestCityVO, Observable<HotelRoomVO>>() {
                @Override
                public Observable<HotelRoomVO> call(DestCityVO destCityVO) {
                    return travelService.getHotelRooms(String.valueOf(destCityVO.getId()), String.valueOf(page), String.valueOf(PAGE_SIZE));
                }
            });
        } else {
            roomOb = travelService.getHotelRooms(destCityId, String.valueOf(page), String.valueOf(PAGE_SIZE));
        }

        roomSubscription = roomOb
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        handleRooms((HotelRoomVO) object);
                    }

                    @Override
                    public void onStart() {
                        if (page == 0) {
                            rlList.setVisibility(View.GONE);
                        }
                        rlNoData.setVisibility(View.GONE);
                    }

                    // Unlike the scenery handler, this also requires non-null content before
                    // calling showRoomList. So a null-content response leaves the list untouched
                    // instead of showing the empty state.
                    private void handleRooms(HotelRoomVO o) {
                        if (o != null && o.getContent() != null) {
                            showRoomList(o);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (page == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        } else {
                            page--;
                            rlNoData.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                            ToastHelper.showToastLong(getActivity(), msg);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (trl != null) {
                            trl.finishHeaderAndFooter();
                        }
                    }
                }));
    }

}
