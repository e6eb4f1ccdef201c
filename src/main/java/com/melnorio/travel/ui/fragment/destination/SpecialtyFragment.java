/*
 * Shows a paged list of shopping places or, in commodity mode, of local specialty goods for a
 * destination city, using two RecyclerViews inside one pull-to-refresh layout. Each load builds an
 * RxJava request; when no city id came in the arguments, it first looks up the city from the saved
 * location city name and chains the list request onto that result. The shared pageIndex drives
 * paging: refresh sets it to 0, load-more adds one, and a failed later page takes it back, while
 * the show methods either replace or append rows. After the final page a bean named "last" is
 * appended as an end-marker row, and the search keyword round-trips through a search screen by
 * activity result. The host activity must be a FunnyListActivity, because row binding casts to it
 * to get positions for distances.
 */
package com.melnorio.travel.ui.fragment.destination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.melnorio.travel.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.ui.activity.destination.FunnyListActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingActivity;
import com.melnorio.travel.ui.activity.serve.ShoppingSpecialtyDetailActivity;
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
 * The current mode, page and keyword live in fields that every load reads, so they must be set
 * before a load method is called.
 */
public class SpecialtyFragment extends Fragment{

    /**
     * List for specialty goods; rv holds shopping places, and the mode decides which of the two is
     * visible.
     */
    @BindView(R.id.rv_commodity)
    RecyclerView rvCommodity;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.rl_seach)
    RelativeLayout rlSeach;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_seach)
    ImageView ivSeach;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views are
     * only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    /**
     * Number of rows asked for per page; it is sent as a string with every list request.
     */
    private static final int pageSize = 20;

    /**
     * Filled from the fragment arguments; when it is null or empty, loads resolve the city from
     * the saved location city name instead.
     */
    private String destCityId = "";
    /**
     * Zero-based page to request next, shared by both modes; 0 means the response replaces the
     * list, and higher values append to it.
     */
    private int pageIndex = 0;
    /**
     * Keyword used only by the shopping list; the commodity request takes none.
     */
    private String searchKey = "";
    CommonAdapter destinationAdapter;
    /**
     * Rows behind destinationAdapter; they are only changed in place (clear, addAll, add), and
     * notifyDataSetChanged follows each change.
     */
    private List<FunnyListVO.ContentBean> destinationList = new ArrayList<>();

    /**
     * Rows behind commodityAdapter, kept under the same in-place rules as destinationList.
     */
    private ArrayList<ShoppingSpecialtyVO.ContentBean> commodityList = new ArrayList<>();
    private CommonAdapter<ShoppingSpecialtyVO.ContentBean> commodityAdapter;

    /**
     * False shows shopping places and true shows specialty goods; switchMode may set it before the
     * views exist, and onCreateView then loads the matching list.
     */
    private boolean commodityMode = false;

    /**
     * Held so that a newer load or onDestroyView can cancel a request that is still running.
     */
    private Subscription listSubscription;
    private Subscription commoditySubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specialty, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Arguments must be read before the first load, because destCityId chooses between a
        // direct request and the city lookup chain.
        readArguments();
        // Views and adapters must exist before loading, since the callbacks change the layouts and
        // notify the adapters.
        initViews();
        if (commodityMode) {
            loadCommodities();
        } else {
            loadDestinations(searchKey);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pending requests are cancelled so that their callbacks stop being delivered once the
        // views are unbound.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        if (commoditySubscription != null) {
            commoditySubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1000 that carries data is handled; it pairs with the search screen
        // started by toSearch.
        if (resultCode == 1000 && data != null) {
            searchKey = data.getStringExtra("key");
            pageIndex = 0;
            // An empty or missing keyword becomes "" and reloads the unfiltered first page without
            // changing the search bar. A non-empty keyword goes into the edit box, the icon and
            // label give way to the close button, and page 0 is reloaded.
            if (TextUtils.isEmpty(searchKey)) {
                searchKey = "";
                loadDestinations(searchKey);
            }else{
                etSeach.setVisibility(View.VISIBLE);
                etSeach.setText(searchKey);
                ivClose.setVisibility(View.VISIBLE);
                ivSeach.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                loadDestinations(searchKey);
            }
        }
    }


    @OnClick({R.id.tv_search, R.id.iv_seach, R.id.et_seach})
    public void toSearch() {
        Intent intent = new Intent(getActivity(),SearchActivity.class);
        // Passes the current text, trimmed, so the search screen starts from it; taps on the edit
        // box itself also land here.
        intent.putExtra("searchKey",etSeach.getText().toString().trim());
        startActivityForResult(intent, 1000);
    }

    @OnClick(R.id.iv_close)
    public void clearText() {
        // Returns the bar to its idle look, then reloads the first page with no keyword.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        searchKey = "";
        pageIndex = 0;
        etSeach.setText(searchKey);
        loadDestinations(searchKey);
    }

    /**
     * If the views are not bound yet (rv or rvCommodity is null), only the flag and page are
     * stored. Otherwise the matching list is shown and its first page is loaded, and the search
     * bar shows only in shopping mode.
     */
    public void switchMode(boolean commodity) {
        commodityMode = commodity;
        pageIndex = 0;
        if (rv != null && rvCommodity != null) {
            trl.setVisibility(View.VISIBLE);
            if (commodityMode) {
                rlSeach.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                rvCommodity.setVisibility(View.VISIBLE);
                loadCommodities();
            } else {
                rlSeach.setVisibility(View.VISIBLE);
                rv.setVisibility(View.VISIBLE);
                rvCommodity.setVisibility(View.GONE);
                loadDestinations(searchKey);
            }
        }
    }

    private void initViews() {
        initDestinationList();
        initRefresh();
        initCommodityList();
        // The edit box and close button start hidden; they appear only after a keyword comes back
        // from the search screen.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
    }

    private void initDestinationList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);

        // A raw CommonAdapter, so convert receives an Object and casts it to the place bean.
        destinationAdapter = new CommonAdapter(getActivity(), destinationList, R.layout.item_destination_list_senery) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindDestination(holder, (FunnyListVO.ContentBean) item, position);
            }

            protected void bindDestination(ViewHolder holder, final FunnyListVO.ContentBean bean, int position) {
                // The end-marker row added by showDestinations is recognised by its name; it hides
                // the info block and divider and shows the no-more-data text.
                if (bean.getName().equals("last")){
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                }else {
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
                    holder.setText(R.id.tv_address,bean.getAddress());

                    // Straight-line distance in metres from the host's current position to the
                    // place's map point, with both positions supplied by FunnyListActivity.
                    float fDistance = AMapUtils.calculateLineDistance(((FunnyListActivity)(getActivity())).getCurrentLatLng(), ((FunnyListActivity)getActivity()).getLatLng(bean.getMapPoint()));
                    // Under 1000 m the value is cut to whole metres, so 850.7 gives "850m".
                    // Otherwise it is divided by 1000, so 2345 gives "2.345", which
                    // MapHelper.getNoDotString formats before "km" is added.
                    if(fDistance < 1000){
                        holder.setText(R.id.tv_miles, (int)fDistance + "m");
                    }
                    else{
                        holder.setText(R.id.tv_miles, MapHelper.getNoDotString(String.valueOf(fDistance / 1000)) + "km");
                    }
                }
            }
        };
        rv.setAdapter(destinationAdapter);
        destinationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap on the final position is ignored, since that is where the end marker sits
                // after the last page; other rows open ShoppingActivity with the place id as a
                // string.
                if((position+1)!=destinationList.size()){
                    Intent intent = new Intent(getActivity(),ShoppingActivity.class);
                    intent.putExtra(ShoppingActivity.EXTRA_ID,String.valueOf(destinationList.get(position).getId()));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initCommodityList() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(OrientationHelper.VERTICAL);
        rvCommodity.setLayoutManager(lm);

        // Also a raw adapter; convert casts each item to the specialty bean.
        commodityAdapter = new CommonAdapter(getActivity(), commodityList, R.layout.item_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindCommodity(holder, (ShoppingSpecialtyVO.ContentBean) item, position);
            }

            protected void bindCommodity(ViewHolder holder, ShoppingSpecialtyVO.ContentBean bean, int position) {
                if (bean.getName().equals("last")){
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

                    Glide.with(getActivity()).load(bean.getImg()).centerCrop().placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name,bean.getName());
                    holder.getView(R.id.tv_book1).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese));
                    holder.getView(R.id.tv_book2).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese));
                    // "a,b,c" shows only a and b, and "a" shows one tag. An empty label splits
                    // into one empty string and so shows an empty first tag. Only a label made of
                    // commas alone, such as ",", splits to length 0 and gets the default label
                    // text.
                    String[] bookTag = bean.getLabel().split(",");
                    if (bookTag.length == 1) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, bookTag[0]);
                    } else if (bookTag.length >= 2) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_book2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, bookTag[0]);
                        holder.setText(R.id.tv_book2, bookTag[1]);
                    } else {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_book1, getString(R.string.commodity_specialty_label));
                    }
                    // Shop name and distance are only filled when the goods have a POI; its
                    // latitude and longitude arrive as strings, and Double.parseDouble throws on
                    // text that is not a number.
                    if (bean.getPoi()!=null){
                        holder.setText(R.id.tv_business,bean.getPoi().getName());
                        LatLng shopLocation = new LatLng(Double.parseDouble(bean.getPoi().getMapLat()), Double.parseDouble(bean.getPoi().getMapLng()));
                        float fDistance = AMapUtils.calculateLineDistance(((FunnyListActivity)(getActivity())).getCurrentLatLng(), shopLocation);
                        // Uses the same metre and kilometre rule as the place rows, with the
                        // distance word placed in front.
                        if(fDistance < 1000){
                            holder.setText(R.id.tv_address, "距离" + (int)fDistance + "m");
                        }
                        else{
                            holder.setText(R.id.tv_address, "距离" + MapHelper.getNoDotString(String.valueOf(fDistance / 1000)) + "km");
                        }
                    }

                    // Builds the currency sign, the formatted price, a slash and the unit; for
                    // example, a price string of 12.5 with the unit box gives "¥12.5/box".
                    holder.setText(R.id.tv_price,String.format("%s%s%s%s","¥", FloatUtil.floatToPriceString(bean.getPrice()),"/",bean.getMeasurement()));
                }
            }
        };
        rvCommodity.setAdapter(commodityAdapter);
        commodityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // As in the place list, the final position is ignored; other rows open the detail
                // screen with the goods id as "specialtyId".
                if((position+1)!=commodityList.size()){
                    Intent intent =  new Intent(getActivity(),ShoppingSpecialtyDetailActivity.class);
                    intent.putExtra("specialtyId",String.valueOf(commodityList.get(position).getId()));
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The starting visibility follows the mode, which switchMode may have set before the view
        // existed.
        if (commodityMode) {
            rvCommodity.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rvCommodity.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//这里设置下拉刷新ProgressLayout颜色
        trl.setHeaderView(headerView);

        NewLoadingView loadingView = new NewLoadingView(getActivity());
        // The footer is full width and 150 pixels tall, and it wraps the inflated layout_footer
        // view.
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(getActivity().getLayoutInflater().inflate(R.layout.layout_footer, null));
        trl.setBottomView(loadingView);

        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);

        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pulling down restarts paging at page 0 so the response replaces the list; the
                // current mode decides which list is reloaded and shown.
                pageIndex = 0;
                if (commodityMode) {
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadCommodities();
                } else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadDestinations(searchKey);
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Moves on one page before loading. A failed load moves pageIndex back, so the
                // next load-more asks for the same page: 2 becomes 3, the load fails, and it
                // returns to 2.
                pageIndex += 1;
                if (commodityMode) {
                    rvCommodity.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    loadCommodities();
                } else {
                    rvCommodity.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    loadDestinations(searchKey);
                }
            }
        });

        if (commodityMode) {
            rvCommodity.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            rvCommodity.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread with each non-null shopping response.
     */
    private void showDestinations(FunnyListVO vo) {
        if (vo != null && vo.getContent() != null && vo.getContent().size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            // The first page replaces the old rows; a later page closes the load-more footer
            // before its rows are appended.
            if (pageIndex == 0) {
                destinationList.clear();
            }else{
                trl.finishLoadmore();
            }
            destinationList.addAll(vo.getContent());
            // After the final page, an end-marker bean named "last" is appended and load-more is
            // switched off, so the marker stays the bottom row.
            if (vo.isLast()){
                FunnyListVO.ContentBean bean = new FunnyListVO.ContentBean();
                bean.setName("last");
                destinationList.add(bean);
                trl.setEnableLoadmore(false);
            }else{
                trl.setEnableLoadmore(true);
            }
            destinationAdapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data panel, with one of two messages chosen by
            // whether the search box has text. An empty later page keeps the list and only stops
            // further load-more.
            if (pageIndex == 0) {
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etSeach.getText().toString())){
                    tv.setText("暂无相关内容");
                }else{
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
     * Follows the same replace, append, end-marker and empty-state rules as showDestinations,
     * applied to commodityList and commodityAdapter; the empty-state message still depends on the
     * search box text.
     */
    private void showCommodities(ShoppingSpecialtyVO vo) {
        if (vo != null && vo.getContent() != null && vo.getContent().size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if (pageIndex == 0) {
                commodityList.clear();
            }else{
                trl.finishLoadmore();
            }
            commodityList.addAll(vo.getContent());
            if (vo.isLast()){
                ShoppingSpecialtyVO.ContentBean bean = new ShoppingSpecialtyVO.ContentBean();
                bean.setName("last");
                commodityList.add(bean);
                trl.setEnableLoadmore(false);
            }else{
                trl.setEnableLoadmore(true);
            }
            commodityAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 0) {
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etSeach.getText().toString())){
                    tv.setText("暂无相关内容");
                }else{
                    tv.setText("没有找到相关内容");
                }

            } else {
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);
            }
        }
    }

    private void readArguments() {
        // getArguments must be non-null here; a missing key leaves destCityId null, which the
        // loaders treat the same as empty.
        destCityId = getArguments().getString("destcityId");
    }

    /**
     * Builds the shopping POI request for the current page and keyword, cancels any earlier list
     * request, and delivers the results on the main thread through the CommonSubscriber callbacks.
     */
    private void loadDestinations(final String keyword) {
        final TravelService api = HttpHelper.getInstance().getTourApi();
        Observable<FunnyListVO> ob;
        if (TextUtils.isEmpty(destCityId)) {
            // no city given: resolve the located city first
            ob = api
                    .getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""),"CITY")
                    .flatMap(new Func1<DestCityVO, Observable<FunnyListVO>>() {
                        // Runs when the city lookup answers, so pageIndex is read at that moment,
                        // not when loadDestinations was called; the resolved city's id is sent as
                        // a string.
                        public Observable<FunnyListVO> requestForCity(DestCityVO vo) {
                            return api.getPoiList(String.valueOf(vo.getId()), "shopping", String.valueOf(pageIndex),
                                    String.valueOf(pageSize), keyword);
                        }

                        @Override
                        public Observable<FunnyListVO> call(DestCityVO destCityVO) {
                            return requestForCity(destCityVO);
                        }
                    });
        } else {
            // With a known city the page request goes out directly, and pageIndex is read right
            // away.
            ob = api.getPoiList(destCityId, "shopping", String.valueOf(pageIndex),
                    String.valueOf(pageSize), keyword);
        }
        // Cancelling the previous request first stops an older, slower response from overwriting
        // the list for a new page or keyword.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The network work runs on the io scheduler, and the callbacks run on the main thread
        // because they change views.
        listSubscription = ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<FunnyListVO>() {
                    @Override
                    public void onStart() {
                        // Only a first-page load hides the list, so loading further pages keeps
                        // the current rows on screen.
                        if(pageIndex == 0){
                            rlList.setVisibility(View.GONE);
                        }
                        rlNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(FunnyListVO vo) {
                        handleDestinations(vo);
                    }

                    @Override
                    public void onError(String errMessage) {
                        // A failed first page shows the no-data panel. A failed later page rolls
                        // pageIndex back, keeps the list, and shows the error message as a long
                        // toast.
                        if(pageIndex == 0){
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        }
                        else{
                            pageIndex -= 1;
                            rlNoData.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                            ToastHelper.showToastLong(getActivity(), errMessage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes both the refresh header and the load-more footer whatever the
                        // outcome, guarded against trl being null.
                        if(trl != null){
                            trl.finishHeaderAndFooter();
                        }
                    }
                }));
    }

    /**
     * Loads one page of specialty goods for the city; unlike the shopping list it sends no keyword
     * and passes null for the three middle parameters.
     */
    private void loadCommodities() {
        // Cancels first so that only the newest commodity request can deliver.
        if (commoditySubscription != null) {
            commoditySubscription.unsubscribe();
        }

        final TravelService api = HttpHelper.getInstance().getTourApi();
        Observable<ShoppingSpecialtyVO> ob;
        if (TextUtils.isEmpty(destCityId)) {
            // no city given: resolve the located city first
            ob = api
                    .getDestCity(PrefsUtil.getString(getContext(), "locationCityName", ""),"CITY")
                    .flatMap(new Func1<DestCityVO, Observable<ShoppingSpecialtyVO>>() {

                        // As in loadDestinations, pageIndex is read when the city lookup answers,
                        // not when this method was called.
                        public Observable<ShoppingSpecialtyVO> requestForCity(DestCityVO vo) {
                            return api.getShoppingSpecialties(String.valueOf(vo.getId()), null, null, null,
                                    String.valueOf(pageIndex),
                                    String.valueOf(pageSize)
                            );
                        }

                        @Override
                        public Observable<ShoppingSpecialtyVO> call(DestCityVO destCityVO) {
                            return requestForCity(destCityVO);
                        }
                    });
        } else {
            ob = api.getShoppingSpecialties(destCityId, null, null, null, String.valueOf(pageIndex),
                    String.valueOf(pageSize));
        }
        commoditySubscription = ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<ShoppingSpecialtyVO>() {
                    @Override
                    public void onStart() {
                        // Hides the list only for page 0, so that appended pages keep the existing
                        // rows visible.
                        if(pageIndex == 0){
                            rlList.setVisibility(View.GONE);
                        }
                        rlNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ShoppingSpecialtyVO vo) {
                        handleCommodities(vo);
                    }

                    @Override
                    public void onError(String errMessage) {
                        // Uses the same rollback as the shopping list: a failed later page returns
                        // pageIndex to the last page that loaded, and the message is shown as a
                        // long toast.
                        if(pageIndex == 0){
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        }
                        else{
                            pageIndex -= 1;
                            rlNoData.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                            ToastHelper.showToastLong(getActivity(), errMessage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if(trl != null){
                            trl.finishHeaderAndFooter();
                        }
                    }
                }));
    }

    /**
     * Drops a null response; otherwise passes it to showDestinations, which also covers a null or
     * empty content list.
     */
    private void handleDestinations(FunnyListVO vo) {
        if (vo != null) {
            showDestinations(vo);
        }
    }

    /**
     * Passes on only responses whose content list is non-null; an empty list still reaches
     * showCommodities and its empty-state handling.
     */
    private void handleCommodities(ShoppingSpecialtyVO vo) {

        if (vo != null && vo.getContent() != null) {
            showCommodities(vo);
        }
    }
}
