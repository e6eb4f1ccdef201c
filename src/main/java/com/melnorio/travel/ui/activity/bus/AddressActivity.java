/*
 * Lets the user pick an address by keyword search within a city and hands the chosen place back to
 * the caller as an activity result. On creation, intent extras or stored preferences set the city
 * and an optional starting point. When the name or address is missing, that point is
 * reverse-geocoded on a background thread and shown as a current-location row with id "current-1"
 * at the top of the list. Searches append pages of 10 results to the shared poiItems list, and
 * resetResults trims that list back to the current-location row whenever the keyword or city
 * changes. Tapping a row returns city, address and positions with RESULT_OK and finishes.
 */
package com.melnorio.travel.ui.activity.bus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.travel.ui.fragment.bus.TravelCarFragment;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Tips:租车的地址填写页面
 */

public class AddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.rl_refresh)
    TwinklingRefreshLayout rlRefresh;

    /**
     * Request code that onCity passes to startActivityForResult and that onActivityResult checks
     * to recognise the city picker's reply.
     */
    public static final int REQUEST_CODE_CITY = 200;//请求城市选择
    /**
     * Created in initViews. It is still null before that, which is why the geocoding callback
     * checks it before notifying.
     */
    private CommonAdapter<PoiItem> adapter;
    /**
     * City that limits every POI search and is returned for search rows. It comes from the "city"
     * extra, the stored location city, or the city picker.
     */
    private String cityName;
    /**
     * placeName and address describe the current-location row. They come from the extras or are
     * filled in by reverseGeocodeLocation.
     */
    private String placeName;
    private String address;

    private String searchKeyword;//搜索关键字
    /**
     * Zero-based result page. It is reset to 0 for a new search or city and incremented by
     * load-more.
     */
    private int pageNum = 0;
    /**
     * Backing list handed to the adapter. Every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Starting point of the search. It stays null when neither an extra nor usable stored
     * coordinates exist, and then no geocoding happens.
     */
    private LatLng location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must happen before loadIntentData, because that method may disable and recolour
        // tvCity.
        ButterKnife.bind(this);

        // Must run before initViews, which writes cityName into tvCity.
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        cityName = getIntent().getStringExtra("city");
        placeName = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        boolean isDaily = getIntent().getBooleanExtra("isDaily", false);
        String positions = getIntent().getStringExtra("positions");
        if (TextUtils.isEmpty(cityName)) {
            // Falls back to the stored location city, or to an empty string when none is stored.
            cityName = PrefsUtil.getString(this, "locationCityName", "");
        }
        if (TextUtils.isEmpty(positions)) {
            // Stored coordinates are used only when both are stored and differ from the fixed pair
            // compared here. Otherwise location stays null and no current-location row appears.
            if (!TextUtils.isEmpty(PrefsUtil.getString(this, "Lat", "")) && !TextUtils.isEmpty(PrefsUtil.getString(this, "Lon", ""))
                    && !PrefsUtil.getString(this, "Lat", "").equals("40.0406573") && !PrefsUtil.getString(this, "Lon", "").equals("116.408557")) {
                location = new LatLng(Double.parseDouble(PrefsUtil.getString(this, "Lat", "")), Double.parseDouble(PrefsUtil.getString(this, "Lon", "")));
            }

        } else {
            location = new LatLng(Double.parseDouble(positions.split(",")[0]), Double.parseDouble(positions.split(",")[1]));
        }
        // A current-location row is only ever added by reverseGeocodeLocation. So when both name
        // and address arrive as extras, no such row appears.
        if (TextUtils.isEmpty(placeName) || TextUtils.isEmpty(address)) {
            reverseGeocodeLocation();
        }

        // Disabling tvCity stops it from delivering clicks, so onCity cannot open the city picker
        // in this mode.
        if (isDaily) {
            //日租
            tvCity.setEnabled(false);
            tvCity.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void initViews() {
        setStatusBar();

        tvTitle.setText("填写详细地址");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCity.setText(cityName);

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed first, so whitespace-only input also hides the close icon.
                if (editable.toString().trim().length() == 0) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });

        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is handled. True is returned just for it, so other editor
                // actions keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = etAddress.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKeyword)) {
                        ToastHelper.showToastShort(AddressActivity.this, "搜索内容不能为空");
                        // Clears input that held only whitespace.
                        etAddress.setText("");
                    } else {
                        //关闭软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive() && getCurrentFocus() != null) {
                            if (getCurrentFocus().getWindowToken() != null) {
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }

                        // A new search starts from page 0 and drops old results but keeps the
                        // current-location row, so its results land below that row.
                        pageNum = 0;
                        resetResults();
                        searchPoi();
                    }
                    flag = true;
                }
                return flag;
            }
        });

        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        rlRefresh.setHeaderView(headerView);
        rlRefresh.setMaxHeadHeight(140f);
        NewLoadingView loadingView = new NewLoadingView(this);
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer,null);
        loadingView.addView(view);
        rlRefresh.setBottomView(loadingView);
        // Pull-down refresh is off. Only load-more is used, and it requests the next page, which
        // showPoiResults appends to the list.
        rlRefresh.setEnableRefresh(false);
        rlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;
                searchPoi();
            }
        });

        adapter = new CommonAdapter<PoiItem>(this, poiItems, R.layout.item_travelcar_address) {
            @Override
            protected void convert(ViewHolder holder, PoiItem item, int position) {
                bindItem(holder, item, position);
            }

            protected void bindItem(ViewHolder holder, PoiItem item, int position) {
                // Holders are reused, so tv_location is hidden on every bind and shown again only
                // for the current-location row.
                holder.setVisible(R.id.tv_location, false);
                // The current-location entry, when one was added, shows the geocoded placeName and
                // address and the "current" icon instead of the item's own
                // fields.
                if ("current-1".equals(item.getPoiId())) {
                    holder.setVisible(R.id.tv_location, true);

                    holder.setImageResource(R.id.iv_img, R.mipmap.icon_search_dw_dq);

                    holder.setText(R.id.tv_name, placeName);
                    holder.setText(R.id.tv_address, address);
                } else {
                    holder.setImageResource(R.id.iv_img, R.mipmap.icon_search_dw_nor);
                    holder.setText(R.id.tv_name, item.getTitle());
                    holder.setText(R.id.tv_address, item.getSnippet());
                }
            }
        };

        //点击item时的逻辑
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This intent is never started here. It only carries the chosen values back
                // through setResult.
                Intent intent = new Intent(AddressActivity.this, TravelCarFragment.class);
                // Picking the current-location row returns the stored location city instead of the
                // selected one. Both cases return the address as snippet + title, and "positions"
                // as the point's toString().
                if ("current-1".equals(poiItems.get(position).getPoiId())) {//点击当前位置
                    intent.putExtra("city", PrefsUtil.getString(AddressActivity.this, "locationCityName", ""));
                } else {
                    intent.putExtra("city", cityName);
                }
                // Title is appended after snippet. For example, snippet "Road 1" and title "Mall"
                // give "Road 1Mall". For the current-location row, that is address followed by
                // placeName.
                intent.putExtra("address", poiItems.get(position).getSnippet()+poiItems.get(position).getTitle());
                intent.putExtra("positions", poiItems.get(position).getLatLonPoint().toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
    }

    /**
     * Performs a blocking reverse geocode on a new thread, searching a 1000 m radius in the AMAP
     * coordinate system. The address is district, township, first road name and street number
     * joined with no separator. For example, district "A", township "B", no road, no number and
     * building "C" give "ABC附近". If the lookup throws or returns null, the exception is printed
     * and no current-location row is added.
     */
    private void reverseGeocodeLocation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (location != null) {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(AddressActivity.this);
                    LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(location);
                    // 第一个参数表示坐标点，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
                    RegeocodeAddress regeocodeAddress = null;
                    try {
                        regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (regeocodeAddress != null) {
                        StringBuffer sb = new StringBuffer();//地址相关编辑
                        String district = regeocodeAddress.getDistrict();// 区或县或县级市
                        String township = regeocodeAddress.getTownship();//乡镇
                        String road = null;
                        List<RegeocodeRoad> regeocodeRoads = regeocodeAddress.getRoads(); // 道路
                        if (regeocodeRoads != null && regeocodeRoads.size() > 0) {
                            // Only the first road returned is used.
                            RegeocodeRoad regeocodeRoad = regeocodeRoads.get(0);
                            if (regeocodeRoad != null)
                                road = regeocodeRoad.getName();
                        }

                        String streetNumber = null;// 门牌号
                        StreetNumber streetNumber1 = regeocodeAddress.getStreetNumber();
                        if (streetNumber1 != null) {
                            streetNumber = streetNumber1.getNumber();
                        }

                        String building = regeocodeAddress.getBuilding();

                        //填入详细地址
                        if (district != null) {
                            sb.append(district);
                        }
                        if (township != null) {
                            sb.append(township);
                        }
                        if (road != null) {
                            sb.append(road);
                        }

                        if (streetNumber != null) {
                            sb.append(streetNumber);
                        }

                        if (road == null && streetNumber == null && building != null && !building.equals(district)) {
                            //当road和streetNumber都为空&& building不为空并且与district不相等将building添加到address中
                            sb.append(building + "附近");
                        } else if (TextUtils.isEmpty(building) && regeocodeAddress.getAois().size() > 0) {
                            //当building为空并且周边兴趣点不为空时，获取第一个兴趣点的名称代替
                            placeName = regeocodeAddress.getAois().get(0).getAoiName();
                        }
                        address = sb.toString();

                        // This entry is inserted at index 0 on the UI thread, ahead of any search
                        // results. resetResults relies on that position.
                        final PoiItem currentItem = new PoiItem("current-1", AMapUtil.convertToLatLonPoint(location), placeName, address);
                        // List and adapter changes are posted to the UI thread, because this code
                        // runs on the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Index 0 puts the row above any search results already in the
                                // list.
                                poiItems.add(0, currentItem);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private void searchPoi() {
        // The query uses an empty type string and the current city. setCityLimit(true) keeps
        // results inside that city.
        PoiSearch.Query query = new PoiSearch.Query(searchKeyword, "", cityName);
        query.setCityLimit(true);
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(pageNum);// 设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Called for both success and failure, so the load-more footer stops spinning
                // either way.
                rlRefresh.finishHeaderAndFooter();
                // 1000 表示搜索成功
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    showPoiResults(poiResult.getPois());
                } else {
                    // Any failure, on the first page or a later one, trims the list back to the
                    // current-location row.
                    resetResults();
                    ToastHelper.showToastShort(AddressActivity.this, "暂无相关信息");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * An empty first page clears the list back to the current-location row. An empty later page
     * keeps what was loaded and only reports that there is no more data. For example, if page 2
     * returns nothing, the 20 items from pages 0 and 1 stay. Any non-empty page is appended.
     */
    private void showPoiResults(ArrayList<PoiItem> poiResults) {
        // Makes sure the refresh layout and its list are visible once any result arrives.
        rlRefresh.setVisibility(View.VISIBLE);
        if (pageNum == 0 && poiResults.size() == 0) {
            ToastHelper.showToastLong(AddressActivity.this, "暂无差查询信息");
            resetResults();
            return;
        } else if (pageNum != 0 && poiResults.size() == 0) {
            ToastHelper.showToastLong(AddressActivity.this, "没有更多数据了");
            return;
        }
        poiItems.addAll(poiResults);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_city)
    public void onCity() {
        Intent intent = new Intent(AddressActivity.this, CitySelectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CITY);
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        searchKeyword = "";
        etAddress.setText("");

        resetResults();
    }

    /**
     * 重置recyclerview展示为第一条
     */
    private void resetResults() {
        // Keep only the first item if it is the current-location entry. An
        // empty list stays empty.
        if (poiItems.size() > 0) {
            // The first item is saved before clear() so the current-location row can be put back.
            PoiItem poiItem = poiItems.get(0);
            poiItems.clear();
            if ("current-1".equals(poiItem.getPoiId())) {
                poiItems.add(poiItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves city, keyword and results unchanged.
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK && data != null) {
            // A new city invalidates the keyword, the page and the old results. The
            // current-location row survives resetResults.
            cityName = data.getStringExtra("city");
            tvCity.setText(cityName);
            etAddress.setText("");
            searchKeyword = "";
            pageNum = 0;
            resetResults();
        }
    }
}
