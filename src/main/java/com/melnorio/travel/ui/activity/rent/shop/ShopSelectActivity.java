/*
 * Shows the car-rental shops of one city, grouped by area, and hands a tapped shop on either to
 * booking or to a detail screen. The city name and code come from the launching intent. If either
 * is empty, they come from saved location preferences, matched against a cached city list. Each
 * onResume clears both lists and calls loadShops, whose callback passes a non-null result to
 * showAreas; that drops areas without shops, selects the first one and fills the shop list through
 * showStores. The city picker only rewrites cityName and cityCode, so the following onResume is
 * what reloads the data.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CarAreaVO;
import com.melnorio.travel.http.vo.CarCityVO;
import com.melnorio.travel.http.vo.CarShopDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopSelectActivity extends BaseActivity {

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_shopselect_map)
    TextView tvShopselectMap;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_shopselect_city)
    TextView tvShopselectCity;
    @BindView(R.id.ll_shopselect_city)
    LinearLayout llShopselectCity;
    @BindView(R.id.lv_shopselect_area)
    ListView lvShopselectArea;
    @BindView(R.id.tv_shopselect_area)
    TextView tvShopselectArea;
    @BindView(R.id.lv_shopselect_shop)
    ListView lvShopselectShop;
    @BindView(R.id.activity_shop_select)
    LinearLayout activityShopSelect;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_shopselect_isnull)
    TextView tvShopselectIsnull;
    @BindView(R.id.tv_shopselect_isnull1)
    TextView tvShopselectIsnull1;

    private List<CarCityVO.CitysBean> cityList;//城市列表
    /**
     * Sent unchanged to getCarAreaList, to the map screen as cityId and into the booking store
     * object as its area id; an empty value is passed on as it is.
     */
    private String cityCode;
    private String cityName;
    /**
     * Replaced by the server's area list in showAreas; its entries carry the check flag that marks
     * which area is selected.
     */
    private List<CarAreaVO.AreaStoreListBean> areaList;
    /**
     * Points at the stores of the area shown last; the shop click listener reads this field at
     * click time, so it matches the list currently on screen.
     */
    private List<CarAreaVO.AreaStoreListBean.StoresBean> storeList;

    public static final String EXTRA_CITY = "city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_select);
        super.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        ButterKnife.bind(this);
        setStatusBar();
        // The city is resolved here, once, and not in onResume, so a city picked in
        // CitySelectActivity is not overwritten by the intent extras on the next resume.
        initCityFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from a shop or from the city picker, so
        // the lists are cleared and fetched again for the current cityCode.
        initViews();
        loadShops();
    }

    /**
     * Both extras must be non-empty to be used; if either is missing, both are replaced by the
     * saved location values, which fall back to empty strings when nothing was saved.
     */
    private void initCityFromIntent() {
        cityName = getIntent().getStringExtra(EXTRA_CITY);
        cityCode = getIntent().getStringExtra("cityCode");
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityCode)) {
            cityName = PrefsUtil.getString(this, "locationCityName", "");
            cityCode = PrefsUtil.getString(this, "locationCityCode", "");
            resolveCityCode();
        }
    }

    /**
     * Looks up cityName in the cached city list and takes the id of the matching entry as
     * cityCode. Nothing changes when no object is stored under "cityText" or when no name matches;
     * if several entries match, the last one wins.
     */
    private void resolveCityCode() {
        if (CommonUtil.getObject(this, "cityText")!=null) {
            cityList = ((CarCityVO) CommonUtil.getObject(this, "cityText")).getCitys();
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).getAreaName().equals(cityName)) {
                    cityName = cityList.get(i).getAreaName();
                    cityCode = cityList.get(i).getAreaId()+"";
                }
            }
        }
    }

    //初始化列表
    private void initViews() {
        // Resetting both lists and detaching both adapters keeps shops from the previous city off
        // the screen while the new request runs.
        tvShopselectCity.setText(cityName);
        areaList = new ArrayList<>();
        storeList = new ArrayList<>();
        lvShopselectArea.setAdapter(null);
        lvShopselectShop.setAdapter(null);
    }

    //加载店铺
    private void loadShops() {
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // callbacks below can touch views directly. The retry path in onViewClicked calls this
        // again without going through initViews.
        HttpHelper.getInstance().getCarRentalApi().getCarAreaList(cityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object stream) {
                        // The cast relies on the API emitting a CarAreaVO; a null stream goes to
                        // the empty-state branch of handleAreas.
                        handleAreas((CarAreaVO) stream);
                    }

                    public void handleAreas(CarAreaVO result) {
                        if (result != null) {
                            tvShopselectIsnull.setVisibility(View.GONE);
                            showAreas(result);
                        } else {
                            tvShopselectIsnull.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The failed layout doubles as a retry button, because onViewClicked
                        // reloads when R.id.rl_loading_failed is tapped.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                        ToastHelper.showToastShort(ShopSelectActivity.this, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    //展示区域，选中第一个区域，并展示店铺
    private void showAreas(CarAreaVO result) {
        // There are two empty checks: one for an empty server list, and one after the areas
        // without stores have been removed below.
        if(result.getAreaStoreList().size()<=0){
            tvShopselectIsnull.setVisibility(View.VISIBLE);
        }else{
            areaList = result.getAreaStoreList();
            for (int i = 0; i < areaList.size(); i++) {
                // Resetting i to -1 after a removal restarts the scan at 0 once the loop's i++
                // runs, so elements that shifted left are not skipped. Example: [A(2 stores), B(0
                // stores), C(null)] removes B, rescans, then removes C, leaving [A].
                if (areaList.get(i).getStores()==null||areaList.get(i).getStores().size()==0) {
                    areaList.remove(i);
                    i=-1;
                }
            }
            if(areaList.size()<=0){
                tvShopselectIsnull.setVisibility(View.VISIBLE);
            }else{
                // The first remaining area starts selected, its stores are shown and its name goes
                // into the header text.
                selectArea(0);
                showStores(areaList.get(0));
                tvShopselectArea.setText(areaList.get(0).getAreaName());
                // Area rows are painted from the check flag: white for the selected area, col6 for
                // all the others.
                CommonAdapter adapter = new CommonAdapter<CarAreaVO.AreaStoreListBean>(this, areaList, R.layout.item_shop_select1) {
                    @Override
                    public void convert(ViewHolder holder, CarAreaVO.AreaStoreListBean item, int position) {
                        bindItem(holder, item, position);
                    }

                    public void bindItem(ViewHolder holder, CarAreaVO.AreaStoreListBean item, int position) {
                        TextView tv = (TextView) holder.getView(R.id.tv_shopselect_area);
                        if (item.isCheck()) {
                            tv.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            tv.setBackgroundColor(getResources().getColor(R.color.col6));
                        }
                        tv.setText(item.getAreaName());
                    }
                };
                lvShopselectArea.setAdapter(adapter);
                lvShopselectArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvShopselectArea.setText(areaList.get(position).getAreaName());
                        // The order matters: the flags are updated before notifyDataSetChanged, so
                        // the redraw shows the new selection.
                        selectArea(position);
                        adapter.notifyDataSetChanged();
                        showStores(areaList.get(position));
                    }
                });
            }
        }
    }

    //选中区域
    private void selectArea(int position) {
        // Exactly one area ends up checked; position must be a valid index into areaList.
        for (int i = 0; i < areaList.size(); i++) {
            areaList.get(i).setCheck(false);
        }
        areaList.get(position).setCheck(true);
    }

    //展示区域之下的店铺
    private void showStores(final CarAreaVO.AreaStoreListBean areaVO) {
        // A null or empty store list shows the second empty notice, but an adapter is still set
        // with that list.
        storeList = areaVO.getStores();
        if(storeList==null||storeList.size()==0){
            tvShopselectIsnull1.setVisibility(View.VISIBLE);
        }else{
            tvShopselectIsnull1.setVisibility(View.GONE);
        }
        // A new adapter replaces the previous one on each area change; the old one is not updated
        // in place.
        CommonAdapter adapter = new CommonAdapter<CarAreaVO.AreaStoreListBean.StoresBean>(this, storeList, R.layout.item_shop_select2) {
            @Override
            public void convert(ViewHolder holder, CarAreaVO.AreaStoreListBean.StoresBean item, int position) {
                bindItem(holder, item, position);
            }

            public void bindItem(ViewHolder holder, CarAreaVO.AreaStoreListBean.StoresBean item, int position) {
                TextView tvName = (TextView) holder.getView(R.id.tv_shopselect_name);
                TextView tvAddress = (TextView) holder.getView(R.id.tv_shopselect_address);
                TextView tvPhone = (TextView) holder.getView(R.id.tv_shopselect_phone);
                tvName.setText(item.getStoreName());
                // The address is shown after a fixed label, while the phone number is shown
                // exactly as returned.
                tvAddress.setText("门店位置：" + item.getAddress());
                tvPhone.setText(item.getStorePhone());
            }
        };
        lvShopselectShop.setAdapter(adapter);
        lvShopselectShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(storeList.get(position)!=null){
                    // The caller's isCarRental extra picks the target. Booking receives a
                    // CarShopDetailVO built from the store; the detail screen receives only the
                    // city name and the store id.
                    if (getIntent().getBooleanExtra("isCarRental", false)) {
                        Intent i = new Intent(ShopSelectActivity.this, CarRentalActivity.class);
                        CarShopDetailVO storeVO = new CarShopDetailVO();
                        storeVO.setStoreName(storeList.get(position).getStoreName());
                        // The area name and id on the booking object are the city's name and code,
                        // not those of the selected district area.
                        storeVO.setAreaName(cityName);
                        storeVO.setAreaId(cityCode);
                        storeVO.setMaxRentDays(storeList.get(position).getMaxRentDays());
                        storeVO.setAdvanceTime(storeList.get(position).getAdvanceTime());
                        storeVO.setOpenTime(storeList.get(position).getOpenTime());
                        storeVO.setCloseTime(storeList.get(position).getCloseTime());
                        storeVO.setId(storeList.get(position).getId());

                        i.putExtra("storeVO", storeVO);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(ShopSelectActivity.this, ShopDetailActivity.class);
                        i.putExtra("city", cityName);
                        // The store id is sent as a string, built by concatenation.
                        i.putExtra("storeId", storeList.get(position).getId() + "");
                        startActivity(i);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_shopselect_city, R.id.rl_loading_failed, R.id.ll_more})
    public void onViewClicked(View view) {
        // One Intent serves both navigation cases; the back and retry cases leave it unused.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_shopselect_city:
                i.setClass(ShopSelectActivity.this,CitySelectActivity.class);
                // The request code must match the check in onActivityResult.
                startActivityForResult(i,CitySelectActivity.REQUEST_CODE_CITY);
                break;
            case R.id.rl_loading_failed:
                // Retry requests the same cityCode again without clearing the lists first.
                loadShops();
                break;
            case R.id.ll_more:
                i.setClass(ShopSelectActivity.this, ShopMapActivity.class);
                i.putExtra("cityId",cityCode);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fields change here; the reload comes from the onResume that follows. A
        // cancelled pick keeps the old city, but onResume still reloads it.
        if (requestCode ==CitySelectActivity.REQUEST_CODE_CITY && resultCode==RESULT_OK){
            cityName = data.getStringExtra("city");
            cityCode = data.getStringExtra("cityCode");
            Log.i("AAAA", "onActivityResult: "+cityName+cityCode);
        }
    }
}
