/*
 * Shows a paged list of food places for a destination city, switching between a searchable
 * point-of-interest list and a list of restaurant dishes with prices. Each load builds an RxJava
 * request and runs it on the IO scheduler, then hands the result back on the main thread to a show
 * method that fills the matching adapter. When no city id came in the arguments, the request first
 * looks the city up. Both modes share one page counter, one refresh layout and one pair of list
 * and no-data panels, so a mode switch, new search or pull to refresh resets the page to zero
 * before loading. A final page is marked by appending a placeholder item named "last", which the
 * adapters draw as a no-more-data row.
 */
package com.melnorio.travel.ui.fragment.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.melnorio.travel.http.vo.RestaurantFoodVO;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.RestaurantFoodDetailActivity;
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
 * The host activity must be a FunnyListActivity, because item binding casts getActivity() to it
 * for the current location and coordinate conversion; any other host makes binding throw
 * ClassCastException.
 */
public class FoodFragment extends Fragment{
    private Unbinder unbinder;
    /**
     * Sent as the page-size string with every list request in both modes.
     */
    private static final int PAGE_SIZE=20;
    @BindView(R.id.rl_list) RelativeLayout rlList;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.tv) TextView tv;
    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.trl) TwinklingRefreshLayout trl;
    CommonAdapter funnyAdapter;
    private Subscription funnyRequest;
    /**
     * Backing list of funnyAdapter; showFunnyList clears and appends to this same instance, so the
     * adapter only needs notifyDataSetChanged.
     */
    private List<FunnyListVO.ContentBean> funnyList=new ArrayList<FunnyListVO.ContentBean>();
    /**
     * Empty or null means no city id was passed, and each load then resolves the city by the saved
     * location city name first.
     */
    private String destCityId="";
    /**
     * Zero-based page index shared by both modes. Load more increments it before requesting, and a
     * failed later page decrements it so the next load more asks for the same page again.
     */
    private int page=0;
    @BindView(R.id.et_seach) EditText etSeach;
    @BindView(R.id.rl_seach) RelativeLayout rlSeach;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.iv_seach) ImageView ivSeach;
    @BindView(R.id.tv_search) TextView tvSearch;
    /**
     * Search term sent with the point-of-interest request; empty means no filter. The restaurant
     * request does not use it.
     */
    private String keyword ="";
    @BindView(R.id.rv_commodity) RecyclerView rvCommodity;
    private Subscription restaurantRequest;
    private CommonAdapter<RestaurantFoodVO.ContentBean> restaurantAdapter;
    /**
     * Backing list of restaurantAdapter, cleared on page zero and appended to on later pages.
     */
    private ArrayList<RestaurantFoodVO.ContentBean> restaurantList=new ArrayList<RestaurantFoodVO.ContentBean>();
    /**
     * True shows dishes in rvCommodity with the search bar hidden; false shows the
     * point-of-interest list in rv with the search bar.
     */
    private boolean commodityMode=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_food,container,false);
        unbinder= ButterKnife.bind(this,view);
        // Arguments are read before any load because both loaders branch on destCityId.
        readArguments();
        setupViews();
        // setCommodityMode may run before the view exists; it then only stores the flag, and the
        // stored flag picks the first request here.
        if(commodityMode){
            loadRestaurantFoods();
        }else {
            loadFunnyList(keyword);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling both subscriptions keeps late responses from reaching the show methods after
        // the views have been unbound.
        if(funnyRequest!=null){
            funnyRequest.unsubscribe();
        }
        if(restaurantRequest!=null){
            restaurantRequest.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 1000 carrying a "key" extra; a null intent leaves keyword,
        // page and views unchanged.
        switch (resultCode){
            case 1000:
                if(data!=null){
                    keyword =data.getStringExtra("key");
                    page=0;
                    // A blank result clears the filter and reloads page zero without touching the
                    // search-box views; a non-blank one shows the term in the box with the close
                    // icon in place of the search prompt.
                    if(TextUtils.isEmpty(keyword)){
                        keyword ="";
                        loadFunnyList(keyword);
                    }else {
                        etSeach.setVisibility(View.VISIBLE);
                        etSeach.setText(keyword);
                        ivClose.setVisibility(View.VISIBLE);
                        ivSeach.setVisibility(View.GONE);
                        tvSearch.setVisibility(View.GONE);
                        loadFunnyList(keyword);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.iv_seach,R.id.tv_search,R.id.rl_seach})
    public void toSearch(){
        Intent i=new Intent(getActivity(),SearchActivity.class);
        // Sends the current trimmed box text as "searchKey" under request code 1000; the answer
        // returns through onActivityResult.
        i.putExtra("searchKey",etSeach.getText().toString().trim());
        startActivityForResult(i,1000);
    }

    @OnClick({R.id.iv_close})
    public void clearText(){
        // Restores the idle search prompt, clears the term and reloads the first page unfiltered.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        keyword ="";
        etSeach.setText("");
        page=0;
        loadFunnyList(keyword);
    }

    /**
     * Always stores the flag and resets the page, but only switches views and loads once the views
     * are bound, because rv and rvCommodity are null before binding and after unbinding.
     */
    public void setCommodityMode(boolean commodityMode) {
        this.commodityMode = commodityMode;
        page=0;
        if(rv!=null&&rvCommodity!=null){
            trl.setVisibility(View.VISIBLE);
            if(commodityMode){
                rlSeach.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                rvCommodity.setVisibility(View.VISIBLE);
                loadRestaurantFoods();
            }else {
                rlSeach.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                rvCommodity.setVisibility(View.GONE);
                loadFunnyList(keyword);
            }
        }
    }

    private void setupViews() {
        // Starts the view at the top of the scroll container.
        scrollView.smoothScrollTo(0,0);
        setupFunnyList();
        setupRestaurantList();
        setupRefresh();
    }


    private void setupFunnyList() {
        LinearLayoutManager llm=new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        funnyAdapter=new CommonAdapter<FunnyListVO.ContentBean>(getActivity(),funnyList,R.layout.item_destination_list_senery) {
            @Override
            protected void convert(ViewHolder holder, FunnyListVO.ContentBean contentBean, int position) {
                bindFunnyItem(holder,contentBean,position);
            }
            protected void bindFunnyItem(ViewHolder holder, FunnyListVO.ContentBean funny, int position) {
                // The "last" placeholder shows only the no-more-data row, while every other item
                // shows its info block; visibility is set in both branches because rows are
                // recycled.
                if(funny.getName().equals("last")){
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                    Glide.with(getActivity()).load(funny.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name,funny.getName());
                    holder.setText(R.id.tv_level,funny.getFeature());
                    holder.setText(R.id.tv_address,funny.getAddress());
                    // Straight-line distance in metres between the current location and the
                    // place's map point, both supplied by the host activity.
                    float distance= AMapUtils.calculateLineDistance(((FunnyListActivity)getActivity()).getCurrentLatLng(),((FunnyListActivity)getActivity()).getLatLng(funny.getMapPoint()));
                    // Under 1000 m shows whole metres, so 742.6 becomes "742m". Otherwise the
                    // value is shown in kilometres: 2345.0 divided by 1000 gives "2.345", which
                    // MapHelper.getNoDotString formats before "km" is added.
                    if(distance<1000){
                        holder.setText(R.id.tv_miles,(int)distance+"m");
                    }else {
                        holder.setText(R.id.tv_miles,MapHelper.getNoDotString(String.valueOf(distance/1000))+"km");
                    }
                    // The booking tag appears only for places that have a commodity.
                    if(funny.isHasCommodity()){
                        holder.getView(R.id.tv_book).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.tv_book).setVisibility(View.GONE);
                    }
                }
            }
        };
        rv.setAdapter(funnyAdapter);
        funnyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks on the final position are ignored, which keeps the no-more-data row from
                // opening a detail screen; the item id goes out as a string "id" extra.
                if(position+1!=funnyList.size()){
                    Intent i=new Intent(getActivity(), FoodActivity.class);
                    i.putExtra("id",String.valueOf(funnyList.get(position).getId()));
                    startActivity(i);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setupRestaurantList() {
        LinearLayoutManager llm=new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodity.setLayoutManager(llm);
        restaurantAdapter=new CommonAdapter<RestaurantFoodVO.ContentBean>(getActivity(),restaurantList,R.layout.item_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, RestaurantFoodVO.ContentBean contentBean, int position) {
                bindRestaurantItem(holder,contentBean,position);
            }
            protected void bindRestaurantItem(ViewHolder holder, RestaurantFoodVO.ContentBean recommendBean, int position) {
                // Same placeholder rule as the point-of-interest list, applied to dish rows.
                if(recommendBean.getName().equals("last")){
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);
                    Glide.with(getActivity()).load(recommendBean.getImg()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name,recommendBean.getName());
                    // Both label views get their background reset on every bind.
                    holder.getView(R.id.tv_book1).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese1));
                    holder.getView(R.id.tv_book2).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese1));
                    // Labels are comma-separated; "a,b,c" fills the first two views and "a" fills
                    // one. Only an empty array, such as a label made only of commas, falls back to
                    // the default label string.
                    String[]labels=recommendBean.getLabel().split(",");
                    if(labels.length==1){
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1,labels[0]);
                    }else if(labels.length>=2){
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_book2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1,labels[0]);
                        holder.setText(R.id.tv_book2,labels[1]);
                    }else {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1,getString(R.string.commodity_food_label));
                    }
                    // Coordinates arrive as strings and are parsed here, so they must be numeric.
                    // Without a POI, both the business name and the distance text are blanked so
                    // recycled rows lose old values.
                    if(recommendBean.getPoi()!=null){
                        holder.setText(R.id.tv_business,recommendBean.getPoi().getName());
                        LatLng latLng=new LatLng(Double.parseDouble(recommendBean.getPoi().getMapLat()),Double.parseDouble(recommendBean.getPoi().getMapLng()));
                        float distance=AMapUtils.calculateLineDistance(((FunnyListActivity)getActivity()).getCurrentLatLng(),latLng);
                        if(distance<1000){
                            // Same metre and kilometre split as the point-of-interest list,
                            // prefixed with a distance word.
                            holder.setText(R.id.tv_address,"距离"+(int)distance+"m");
                        }else {
                            holder.setText(R.id.tv_address,"距离"+MapHelper.getNoDotString(String.valueOf(distance/1000))+"km");
                        }
                    }else {
                        holder.setText(R.id.tv_business,"");
                        holder.setText(R.id.tv_address,"");
                    }
                    // Builds the price as currency sign, formatted price, then a per-portion
                    // suffix.
                    holder.setText(R.id.tv_price,String.format("%s%s%s","¥", FloatUtil.floatToPriceString(recommendBean.getPrice()), "/份"));
                }
            }
        };
        rvCommodity.setAdapter(restaurantAdapter);
        restaurantAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The final position is ignored as in the point-of-interest list; the dish id goes
                // out as the "foodId" extra.
                if(position+1!=restaurantList.size()){
                    Intent i=new Intent(getActivity(), RestaurantFoodDetailActivity.class);
                    i.putExtra("foodId",String.valueOf(restaurantList.get(position).getId()));
                    startActivity(i);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setupRefresh() {
        // Pull-down header tinted with the primary color.
        ProgressLayout header = new ProgressLayout(getActivity());
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(header);
        //底部加载样式
        NewLoadingView bottom = new NewLoadingView(getActivity());
        // Footer is a 150-pixel-tall centered container holding the layout_footer view.
        bottom.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 150));
        bottom.setGravity(Gravity.CENTER);
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.layout_footer,null);
        bottom.addView(view);
        trl.setBottomView(bottom);
        // Caps the header pull height at 140 and lets the header float over the content while
        // refreshing.
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull to refresh restarts at page zero in whichever mode is active, and makes
                // sure only that mode's list is visible.
                page=0;
                if(commodityMode){
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadRestaurantFoods();
                }else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadFunnyList(keyword);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, and onError rolls it back if that page
                // fails.
                page=page+1;
                if(commodityMode){
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadRestaurantFoods();
                }else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadFunnyList(keyword);
                }
            }
        });
        // The search box and close icon stay hidden until a search returns a term. The initial
        // list visibility follows the mode flag already stored.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        if(commodityMode){
            rvCommodity.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            rvCommodity.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }



    private void showFunnyList(FunnyListVO data) {
        // Only a response with at least one content item fills the list.
        if(data!=null&&data.getContent()!=null&&data.getContent().size()>0){
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            // Page zero replaces the contents. Later pages append to them and end the load-more
            // animation.
            if(page==0){
                funnyList.clear();
            }else {
                trl.finishLoadmore();
            }
            funnyList.addAll(data.getContent());
            // On the last page the placeholder is appended and load more is turned off; otherwise
            // it is turned back on for the next page.
            if(data.isLast()){
                FunnyListVO.ContentBean item=new FunnyListVO.ContentBean();
                item.setName("last");
                funnyList.add(item);
                trl.setEnableLoadmore(false);
            }else {
                trl.setEnableLoadmore(true);
            }
            funnyAdapter.notifyDataSetChanged();
        }else {
            // An empty first page shows the no-data panel, with its message chosen by whether the
            // search box holds text. An empty later page keeps the list and turns off load more.
            if(page==0){
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(etSeach.getText().toString())){
                    tv.setText("暂无相关内容");
                }else {
                    tv.setText("没有找到相关内容");
                }
            }else {
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
            }
        }
    }

    /**
     * Follows the same page, placeholder and empty-result rules as showFunnyList, sharing the same
     * panels, message view and refresh layout. Its message choice still reads the
     * point-of-interest search box.
     */
    private void showRestaurantFoods(RestaurantFoodVO data){
        if(data!=null&&data.getContent()!=null&&data.getContent().size()>0){
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if(page==0){
                restaurantList.clear();
            }else {
                trl.finishLoadmore();
            }
            restaurantList.addAll(data.getContent());
            if(data.isLast()){
                RestaurantFoodVO.ContentBean item=new RestaurantFoodVO.ContentBean();
                item.setName("last");
                restaurantList.add(item);
                trl.setEnableLoadmore(false);
            }else {
                trl.setEnableLoadmore(true);
            }
            restaurantAdapter.notifyDataSetChanged();
        }else {
            if(page==0){
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(etSeach.getText().toString())){
                    tv.setText("暂无相关内容");
                }else {
                    tv.setText("没有找到相关内容");
                }
            }else {
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
            }
        }
    }

    private void readArguments() {
        // getArguments() must be non-null here; a missing key yields null, which the loaders'
        // TextUtils.isEmpty check treats as no city id.
        destCityId=getArguments().getString("destcityId");
    }

    private void loadFunnyList(final String keyword){
        final TravelService travelService= HttpHelper.getInstance().getTourApi();
        Observable<FunnyListVO>observable;
        // Without a city id, the city is resolved from the saved "locationCityName" preference
        // with type "CITY", and flatMap chains the list request onto that response.
        if(TextUtils.isEmpty(destCityId)){
            Observable<DestCityVO>destCity = travelService.getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY");
            observable = destCity.flatMap(new Func1<DestCityVO, Observable<FunnyListVO>>() {
                @Override
                public Observable<FunnyListVO> call(DestCityVO destCityVO) {
                    return fetchFunnyList(destCityVO);
                }
                // page is read when the city response arrives, not when the chain is built, so it
                // sees any change made in between; the direct branch reads it immediately.
                public Observable<FunnyListVO> fetchFunnyList(DestCityVO destCityVO){
                    return travelService.getPoiList(String.valueOf(destCityVO.getId()),"food",String.valueOf(page),String.valueOf(PAGE_SIZE),keyword);
                }
            });
        }else {
            observable=travelService.getPoiList(destCityId,"food",String.valueOf(page),String.valueOf(PAGE_SIZE),keyword);
        }
        // Dropping the previous request keeps an older response from landing after a newer one and
        // overwriting the list.
        if(funnyRequest!=null){
            funnyRequest.unsubscribe();
        }
        // Work runs on the IO scheduler, and every callback below runs on the main thread.
        funnyRequest=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onNext(Object result) {
                handleFunnyList((FunnyListVO)result);
            }
            public void handleFunnyList(FunnyListVO funnyListVO) {
                // A null result is skipped, leaving the panels as onStart set them.
                if(funnyListVO!=null){
                    showFunnyList(funnyListVO);
                }
            }
            @Override
            public void onStart() {
                // Only a first-page load hides the list while waiting, so appended pages stay
                // visible; the no-data panel is always hidden.
                if(page==0){
                    rlList.setVisibility(View.GONE);
                }
                rlNoData.setVisibility(View.GONE);
            }
            @Override
            public void onError(String message) {
                // A failed first page shows the no-data panel. A failed later page rolls the page
                // back, keeps the list and shows the message as a toast.
                if(page==0){
                    rlNoData.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                }else {
                    page=page-1;
                    rlNoData.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    ToastHelper.showToastLong(FoodFragment.this.getActivity(),message);
                }
            }
            @Override
            public void onFinish() {
                // trl is checked because the callback can arrive after the views were unbound.
                if(trl!=null){
                    trl.finishHeaderAndFooter();
                }
            }
        }));
    }

    private void loadRestaurantFoods(){
        // Cancels any earlier dish request before building the new one, for the same ordering
        // reason as the point-of-interest loader.
        if(restaurantRequest!=null){
            restaurantRequest.unsubscribe();
        }
        final TravelService travelService=HttpHelper.getInstance().getTourApi();
        Observable<RestaurantFoodVO>observable;
        if(TextUtils.isEmpty(destCityId)){
            Observable<DestCityVO>destCity = travelService.getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""), "CITY");
            observable = destCity.flatMap(new Func1<DestCityVO, Observable<RestaurantFoodVO>>() {
                @Override
                public Observable<RestaurantFoodVO> call(DestCityVO destCityVO) {
                    return fetchRestaurantFoods(destCityVO);
                }
                public Observable<RestaurantFoodVO> fetchRestaurantFoods(DestCityVO destCityVO){
                    // Reads page when the city response arrives, as in the point-of-interest
                    // loader.
                    return travelService.getRestaurantFoods(String.valueOf(destCityVO.getId()), String.valueOf(page), String.valueOf(PAGE_SIZE));
                }
            });
        }else {
            observable=travelService.getRestaurantFoods(destCityId,String.valueOf(page),String.valueOf(PAGE_SIZE));
        }
        restaurantRequest=observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onNext(Object result) {
                handleRestaurantFoods((RestaurantFoodVO)result);
            }
            public void handleRestaurantFoods(RestaurantFoodVO restaurantFoodVO){
                // Responses with null content are dropped here, so showRestaurantFoods only sees a
                // non-null list.
                if(restaurantFoodVO!=null&&restaurantFoodVO.getContent()!=null){
                    showRestaurantFoods(restaurantFoodVO);
                }
            }

            @Override
            public void onStart() {
                // Same loading-state rule as the point-of-interest request.
                if(page==0){
                    rlList.setVisibility(View.GONE);
                }
                rlNoData.setVisibility(View.GONE);
            }

            @Override
            public void onError(String message) {
                // Same rollback rule as the point-of-interest request: only a later page
                // decrements the counter and shows a toast.
                if(page==0){
                    rlNoData.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                }else {
                    page=page-1;
                    rlNoData.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    ToastHelper.showToastLong(FoodFragment.this.getActivity(),message);
                }
            }

            @Override
            public void onFinish() {
                // Ends both the refresh and load-more animations whether the request succeeded or
                // failed, if the layout is still bound.
                if(trl!=null){
                    trl.finishHeaderAndFooter();
                }
            }

        }));
    }
}
