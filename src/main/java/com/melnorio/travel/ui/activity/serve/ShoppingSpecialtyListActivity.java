/*
 * Shows a paged, pull-to-refresh list of local specialty goods for a destination city, with a
 * keyword search and two category filters (produce area and mountain) of which only one applies at
 * a time. Every load goes through loadSpecialties, which cancels any request still running and
 * resolves the city from the stored location name when the intent brought no city id. It then
 * feeds the reply to showSpecialtyList on the main thread. The shared state is pageIndex,
 * searchKeyword and the two filter names: refresh, search, clear and filter taps reset pageIndex
 * to 0 before loading, while load-more increments it. A pseudo item named "last" marks the final
 * page, and both the row binder and the item click handler check for it.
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
import android.widget.CheckBox;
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
import com.melnorio.travel.bean.MountainEnum;
import com.melnorio.travel.bean.ProduceAreaEnum;
import com.melnorio.travel.bean.ShoppingSortMountainBean;
import com.melnorio.travel.bean.ShoppingSortProduceAreaBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.FunnyListVO;
import com.melnorio.travel.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.destination.SearchActivity;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.travel.util.NoScrollGLM;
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
 * 特产列表
 */
public class ShoppingSpecialtyListActivity extends BaseActivity {
    /**
     * Rows filled by showFunnyList and shown through listAdapter, following the same paging rules
     * as specialtyItems.
     */
    private List<FunnyListVO.ContentBean> funnyItems = new ArrayList<>();
    /**
     * Destination city id from the "destcityId" extra; when it is empty or null, loadSpecialties
     * first looks the city up from the saved location city name.
     */
    private String destCityId = "";
    private Unbinder unbinder;
    /**
     * Zero-based page number sent to the server. Load-more raises it, every fresh query resets it
     * to 0, and a failed later page steps it back by one so the next load-more asks for that page
     * again.
     */
    private int pageIndex = 0;
    private Subscription funnySubscription;
    private static final int PAGE_SIZE = 20;
    /**
     * Rows handed to specialtyAdapter. showSpecialtyList clears it on page 0, appends later pages
     * and adds the "last" marker after the final page; the item click listener reads it by adapter
     * position.
     */
    private ArrayList<ShoppingSpecialtyVO.ContentBean> specialtyItems = new ArrayList<>();
    private boolean autoLoad = true;
    /**
     * Keyword sent with every request; an empty string means no keyword, and onActivityResult
     * turns a null result back into "".
     */
    private String searchKeyword = "";
    @BindView(R.id.tv) TextView tv;
    @BindView(R.id.rv_commodity)
    public RecyclerView rvCommodity;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.rl_list) RelativeLayout rlList;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_back) LinearLayout llBack;
    @BindView(R.id.tv_right_title) TextView tvRightTitle;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_seach)
    RelativeLayout rlSeach;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_seach)
    ImageView ivSeach;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.scrollView)
    LinearLayout scrollView;
    @BindView(R.id.trl)
    TwinklingRefreshLayout trl;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.line_business)
    View lineBusiness;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.tv_commodity)
    TextView tvCommodity;
    @BindView(R.id.line_commodity)
    View lineCommodity;
    @BindView(R.id.ll_commodity)
    LinearLayout llCommodity;
    @BindView(R.id.cb_mountain)
    CheckBox cbMountain;
    @BindView(R.id.cb_area)
    CheckBox cbArea;
    @BindView(R.id.rv_sort_a)
    RecyclerView rvSortA;
    @BindView(R.id.rv_sort_m)
    RecyclerView rvSortM;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    /**
     * The request in flight, kept so a newer query or onDestroy can unsubscribe it and a slower
     * earlier reply cannot overwrite the list.
     */
    private Subscription specialtySubscription;
    private CommonAdapter<ShoppingSpecialtyVO.ContentBean> specialtyAdapter;
    /**
     * Last picked mountain category, read when the mountain panel closes so cbMountain stays
     * checked only while a category other than ALL is active.
     */
    private MountainEnum selectedMountain = MountainEnum.ALL; // 选中的分类
    private ProduceAreaEnum selectedProduceArea = ProduceAreaEnum.ALL;
    /**
     * Enum name of the chosen mountain category sent to the server, or null for no filter; the
     * grid click handlers keep at most one of mountainName and produceAreaName non-null.
     */
    private String mountainName;
    private String produceAreaName;
    private CommonAdapter<ShoppingSortMountainBean> mountainAdapter;
    private CommonAdapter<ShoppingSortProduceAreaBean> produceAreaAdapter;
    /**
     * Adapter that showFunnyList notifies after editing funnyItems.
     */
    CommonAdapter listAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initViews and the first load, because both touch the
        // bound views. initViews also creates specialtyAdapter, which showSpecialtyList needs. The
        // first load passes no category filter and an empty keyword.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_food_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        unbinder = ButterKnife.bind(this);
        readIntentExtras();


        initViews();

        loadSpecialties(null,null);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps pending replies from reaching callbacks that touch views which
        // unbind has just cleared.
        unbinder.unbind();

        if (funnySubscription != null) {
            funnySubscription.unsubscribe();
        }

        if (specialtySubscription != null) {
            specialtySubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with data is handled. A non-empty keyword switches the title bar
        // into its search-text state, while an empty or missing one just reloads without a
        // keyword; either way the current category filter is kept and paging restarts at 0.
        if (resultCode == 1000) {
            if (data != null) {
                searchKeyword = data.getStringExtra("key");
                pageIndex = 0;
                if (TextUtils.isEmpty(searchKeyword)) {
                    searchKeyword = "";
                    loadSpecialties(produceAreaName,mountainName);
                } else {
                    etSeach.setVisibility(View.VISIBLE);
                    etSeach.setText(searchKeyword);
                    ivClose.setVisibility(View.VISIBLE);
                    ivSeach.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    loadSpecialties(produceAreaName,mountainName);
                }
            }
        }
    }

    @OnClick({R.id.tv_search,R.id.rl_seach,R.id.et_seach})
    public void toSearch(){
        // Opens the search screen with the current box text as "searchKey" and request code 1000;
        // the answer comes back through onActivityResult.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("searchKey",etSeach.getText().toString().trim());
        startActivityForResult(intent,1000);
    }
    @OnClick(R.id.iv_close)
    public void clearText(){
        // Restores the idle search bar (tvSearch and the search icon showing, edit box and close
        // icon hidden), drops the keyword and reloads from page 0 with the category filter
        // unchanged.
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        ivSeach.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.VISIBLE);
        searchKeyword = "";
        pageIndex = 0;
        etSeach.setText(searchKeyword);
        loadSpecialties(produceAreaName,mountainName);
    }
    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
    switch (view.getId()){
        case R.id.ll_back:
            finish();
            break;
    }
    }
    private void initViews() {
        // The layout holds two lists; this screen shows only rvCommodity and the sort bar and
        // leaves rv hidden. Both list setups must finish here before any load result arrives.
        setStatusBar();
        tvTitle.setText(getString(R.string.destination_f_specialty));
        etSeach.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        rvCommodity.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        llSort.setVisibility(View.VISIBLE);
        initCommodityList();
        initSortLists();
    }
    private void initCommodityList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommodity.setLayoutManager(linearLayoutManager);
        specialtyAdapter = new CommonAdapter<ShoppingSpecialtyVO.ContentBean>(this, specialtyItems, R.layout.item_commodity_lv) {
            @Override
            protected void convert(ViewHolder holder, ShoppingSpecialtyVO.ContentBean content, int position) {
                bindSpecialty(holder, content, position);
            }

            protected void bindSpecialty(ViewHolder holder, ShoppingSpecialtyVO.ContentBean specialtyVO, int position) {
                // The "last" marker row hides the info block and divider and shows only the
                // no-more-data text. The other branch resets those three views, because a recycled
                // holder can still carry the marker's state. Real items need a non-null name,
                // since equals is called on it.
                if (specialtyVO.getName().equals("last")) {//末尾占位项，显示没有更多数据
                    holder.getView(R.id.rl_info).setVisibility(View.GONE);
                    holder.getView(R.id.v_line).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_info).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_more_data).setVisibility(View.GONE);

                    Glide.with(ShoppingSpecialtyListActivity.this)
                            .load(specialtyVO.getImg())
                            .centerCrop()
                            .placeholder(R.mipmap.img_place_holder)
                            .into((ImageView) holder.getView(R.id.iv));
                    holder.setText(R.id.tv_name, specialtyVO.getName());
                    // Both tag backgrounds are set on every bind, whatever the label count.
                    holder.getView(R.id.tv_book1).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese));
                    holder.getView(R.id.tv_book2).setBackground(getResources().getDrawable(R.mipmap.bg_poi_tese));
                    // The label is comma-separated and at most the first two parts are shown:
                    // "a,b,c" fills the two tags with a and b, while "a" shows a alone and hides
                    // the second tag.
                    String[] split = specialtyVO.getLabel().split(",");
                    if (split.length == 1) {
                        holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_book2).setVisibility(View.GONE);
                        holder.setText(R.id.tv_book1, split[0]);
                    } else {
                        if(split.length>=2){

                            holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_book2).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_book1, split[0]);
                            holder.setText(R.id.tv_book2, split[1]);
                        }else {

                            holder.getView(R.id.tv_book1).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_book2).setVisibility(View.GONE);
                            holder.setText(R.id.tv_book1, getString(R.string.commodity_specialty_label));
                            //没有标签时显示默认标签
                        }

                    }
                    // Distance is only computed when the row has a poi whose map coordinates parse
                    // as doubles. The user position comes from the "Lat" and "Lon" preference
                    // strings, and if either is empty the distance text is blanked.
                    if(specialtyVO.getPoi()!=null){

                        holder.setText(R.id.tv_business, specialtyVO.getPoi().getName());
                        LatLng initLatLng = new LatLng(Double.parseDouble(specialtyVO.getPoi().getMapLat()), Double.parseDouble(specialtyVO.getPoi().getMapLng()));
                        String lat = PrefsUtil.getString(ShoppingSpecialtyListActivity.this,"Lat","");
                        String lon = PrefsUtil.getString(ShoppingSpecialtyListActivity.this,"Lon","");
                        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                            holder.setText(R.id.tv_address, "");
                        } else {
                        // calculateLineDistance gives straight-line metres. Below 1000 the value
                        // is truncated to whole metres, so 987.6 shows as 987m. From 1000 up it is
                        // divided by 1000, so 2345.0 becomes 2.345 before MapHelper.getNoDotString
                        // formats it with a km suffix.
                        float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(lat), Double.valueOf(lon))
                                , initLatLng);
                        if (distance < 1000) {//直接显示米
                            holder.setText(R.id.tv_address, "距离"+(int) distance + "m");
                        } else {
                            holder.setText(R.id.tv_address, "距离" + MapHelper.getNoDotString(String.valueOf(distance / 1000)) + "km");
                        }
                        }
                    }

                    // The price gets a yuan-sign prefix; its number text comes from
                    // FloatUtil.floatToPriceString.
                    holder.setText(R.id.tv_price, String.format("%s%s", "¥", FloatUtil.floatToPriceString(specialtyVO.getPrice())));

                }
            }
        };
        rvCommodity.setAdapter(specialtyAdapter);

        // Pull-down header tinted with the primary colour, and a 150-pixel-high footer wrapping
        // layout_footer shown while more rows load.
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trl.setHeaderView(header);

        NewLoadingView newLoadingView=new NewLoadingView(ShoppingSpecialtyListActivity.this);
        newLoadingView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        newLoadingView.setGravity(Gravity.CENTER);
        View footerView=getLayoutInflater().inflate(R.layout.layout_footer,null);
        newLoadingView.addView(footerView);
        trl.setBottomView(newLoadingView);
        trl.setMaxHeadHeight(140);
        trl.setFloatRefresh(true);

        specialtyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes specialtyItems directly, so the adapter must show that list
                // one-to-one; the "last" marker has no id and opens nothing.
                if(!"last".equals(specialtyItems.get(position).getName())){//末尾占位项没数据
                //点击跳转详情页
                Intent intent = new Intent(ShoppingSpecialtyListActivity.this, ShoppingSpecialtyDetailActivity.class);
                intent.putExtra("specialtyId", String.valueOf(specialtyItems.get(position).getId()));
                startActivity(intent);}
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Refresh and load-more both keep the current keyword and filter and differ only in
        // pageIndex: refresh restarts at 0 and replaces the list, while load-more asks for the
        // next page and appends it.
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull to refresh reloads page 0 with the current category filter; the list is
                // replaced when the result arrives.
                pageIndex = 0;
                rvCommodity.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                loadSpecialties(produceAreaName,mountainName);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // If this page fails, onError decrements pageIndex again. For example, going from
                // 2 to 3 and failing puts it back at 2, so the next load-more retries page 3.
                pageIndex++;
                rvCommodity.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                loadSpecialties(produceAreaName,mountainName);
            }
        });

    }


    /**
     * 初始化排序列表
     */
    private void initSortLists() {
        // A CheckBox toggles itself before its click listener runs, so the explicit setChecked
        // calls here override that toggle. Opening the area panel closes the mountain panel and
        // unchecks its box; closing it leaves the box checked only while an area other than ALL is
        // selected.
        cbArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rvSortA.getVisibility()==View.GONE){
                    // Refreshing before showing makes the grid reflect the check flags changed by
                    // the last pick, since item clicks do not notify the adapter.
                    produceAreaAdapter.notifyDataSetChanged();
                    rvSortA.setVisibility(View.VISIBLE);
                    rvSortM.setVisibility(View.GONE);
                    cbArea.setChecked(true);
                    cbMountain.setChecked(false);
                }else {
                    if(!selectedProduceArea.equals(ProduceAreaEnum.ALL)){
                        cbArea.setChecked(true);
                        rvSortA.setVisibility(View.GONE);
                    }else {
                        rvSortA.setVisibility(View.GONE);
                        cbArea.setChecked(false);
                    }
                }
            }
        });

        // Mirrors the area handler for the mountain panel: opening it hides the area panel, and
        // closing it keeps cbMountain checked only while a mountain other than ALL is selected.
        cbMountain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvSortM.getVisibility()==View.GONE){
                    mountainAdapter.notifyDataSetChanged();
                    cbArea.setChecked(false);
                    cbMountain.setChecked(true);
                    rvSortA.setVisibility(View.GONE);
                    rvSortM.setVisibility(View.VISIBLE);
                }else {
                    if(!selectedMountain.equals(MountainEnum.ALL)){
                        cbMountain.setChecked(true);
                        rvSortM.setVisibility(View.GONE);
                    }else {
                        cbMountain.setChecked(false);
                        rvSortM.setVisibility(View.GONE);
                    }
                }
            }
        });


        // 产地
        final List<ShoppingSortProduceAreaBean> produceAreaList = ShoppingSortProduceAreaBean.getProduceAreaList();

        // The produce-area choices come from ShoppingSortProduceAreaBean.getProduceAreaList; the
        // list is final so the item click handler can reset every entry's check flag.
        rvSortA.setLayoutManager(new NoScrollGLM(this, 4));
        produceAreaAdapter = new CommonAdapter<ShoppingSortProduceAreaBean>(this, produceAreaList, R.layout.item_shopping_sort) {
            @Override
            protected void convert(ViewHolder holder, ShoppingSortProduceAreaBean item, int position) {
                bindProduceArea(holder, item, position);
            }

            // Each bind sets the button text and check state from the bean and installs a new
            // click listener tied to this item, replacing whatever listener a recycled view had.
            protected void bindProduceArea(ViewHolder holder, final ShoppingSortProduceAreaBean item, int position) {
                holder.setText(R.id.rb_area, item.getText().getText());
                holder.setChecked(R.id.rb_area, item.isCheck());

                holder.getView(R.id.rb_area).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: all flags are cleared, then only the tapped item is set.
                        for (ShoppingSortProduceAreaBean bean : produceAreaList) {
                            bean.setCheck(false);
                        }
                        item.setCheck(true);
                        produceAreaName = item.getText().name();  //取name传给后台
                        // Choosing ALL sends no area filter, so the server gets null instead of
                        // the enum name.
                        if (item.getText().equals(ProduceAreaEnum.ALL)){
                            produceAreaName= null;
                        }
                        mountainName = null; //因为只能单选分类，所以要把另外一个置null
                        // A new filter restarts paging, and the mountain argument is passed as
                        // null directly to match the mountainName just cleared.
                        pageIndex = 0;
                        loadSpecialties(produceAreaName,null);
                        rvSortA.setVisibility(View.GONE);
                        // The box is checked only for a real area, so the sort bar shows whether
                        // an area filter is active.
                        selectedProduceArea = item.getText();
                        if (selectedProduceArea.equals(ProduceAreaEnum.ALL)){
                            cbArea.setChecked(false);
                        }else {
                            cbArea.setChecked(true);
                        }
                    } });
            }
        };

        rvSortA.setAdapter(produceAreaAdapter);


        // 名胜
        final List<ShoppingSortMountainBean> mountainList = ShoppingSortMountainBean.getMountainList();

        rvSortM.setLayoutManager(new NoScrollGLM(this, 4));
        // Same single-choice grid for mountain categories from
        // ShoppingSortMountainBean.getMountainList. A pick clears the produce-area filter, maps
        // ALL to null, restarts at page 0 and closes the panel.
        mountainAdapter = new CommonAdapter<ShoppingSortMountainBean>(this, mountainList, R.layout.item_shopping_sort) {
            @Override
            protected void convert(ViewHolder holder, ShoppingSortMountainBean item, int position) {
                bindMountain(holder, item, position);
            }

            protected void bindMountain(ViewHolder holder, final ShoppingSortMountainBean item, int position) {
                holder.setText(R.id.rb_area, item.getMountainCode().getText());
                holder.setChecked(R.id.rb_area, item.isCheck());
                holder.getView(R.id.rb_area).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ShoppingSortMountainBean bean : mountainList) {
                            bean.setCheck(false);
                        }
                        item.setCheck(true);
                        mountainName = item.getMountainCode().name();  //取name传给后台
                        if (item.getMountainCode().equals(MountainEnum.ALL)){
                            mountainName = null;
                        }
                        produceAreaName = null; //因为只能单选分类，所以要把另外一个置null
                        pageIndex = 0;
                        loadSpecialties(null,mountainName);
                        rvSortM.setVisibility(View.GONE);

                        // The box is checked only for a real mountain category, matching what the
                        // mountain panel's close branch expects.
                        selectedMountain = item.getMountainCode();
                        if (selectedMountain.equals(MountainEnum.ALL)){
                            cbMountain.setChecked(false);
                        }else {
                            cbMountain.setChecked(true);
                        }
                    } } );
            }
        };

        rvSortM.setAdapter(mountainAdapter);

    }


    /**
     * Same paging flow as showSpecialtyList, applied to funnyItems and listAdapter. Page 0
     * replaces the rows, later pages append, the final page adds the "last" marker and disables
     * load-more, and an empty reply shows the no-data view only on page 0.
     */
    private void showFunnyList(FunnyListVO vo) {
        if (vo != null && vo.getContent() != null && vo.getContent().size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if (pageIndex == 0) {
                funnyItems.clear();
            }else {
                trl.finishLoadmore();
            }
            funnyItems.addAll(vo.getContent());

            if (vo.isLast()) {
                FunnyListVO.ContentBean contentBean=new FunnyListVO.ContentBean();
                contentBean.setName("last");
                funnyItems.add(contentBean);

                trl.setEnableLoadmore(false);
            }else {

                trl.setEnableLoadmore(true);
            }
            listAdapter.notifyDataSetChanged();
        } else {
            if(pageIndex==0){
            rlList.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(etSeach.getText().toString())){
                tv.setText("暂无相关内容");
            }else {
                tv.setText("没有找到相关内容");
            }}else {
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);

            }
        }
    }
    /**
     * Called from onNext with a reply whose content is non-null. A non-empty page 0 replaces the
     * rows, while a later page is appended and ends the load-more animation.
     */
    private void showSpecialtyList(ShoppingSpecialtyVO vo) {
        if (vo != null && vo.getContent() != null && vo.getContent().size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            if (pageIndex == 0) {
                specialtyItems.clear();
            }else {
                trl.finishLoadmore();
            }
            specialtyItems.addAll(vo.getContent());

            // The final page appends a pseudo row named "last" for the no-more-data line and turns
            // load-more off, and any other page turns it back on. A page 0 reload clears that
            // marker along with the rest of the list.
            if (vo.isLast()) {
                ShoppingSpecialtyVO.ContentBean contentBean=new ShoppingSpecialtyVO.ContentBean();
                contentBean.setName("last");
                specialtyItems.add(contentBean);

                trl.setEnableLoadmore(false);
            }else {

                trl.setEnableLoadmore(true);
            }
            specialtyAdapter.notifyDataSetChanged();
        } else {
            // An empty page 0 swaps in the no-data view, with the message chosen by whether the
            // search box holds text. An empty later page keeps the list and only stops load-more.
            if(pageIndex==0){
                rlList.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(etSeach.getText().toString())){
                    tv.setText("暂无相关内容");
                }else {
                    tv.setText("没有找到相关内容");
                }}else {
                rlList.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                trl.setEnableLoadmore(false);

            }
        }
    }

    /**
     * Reads the city id once at creation; a missing extra leaves it null, which TextUtils.isEmpty
     * treats like an empty string.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        destCityId = intent.getStringExtra("destcityId");
    }

    /**
     * produceArea and mountain are this request's filters, and the grid handlers pass at most one
     * non-null. Any earlier request is cancelled first, so only the latest query's reply is shown.
     */
    private void loadSpecialties(String produceArea,String mountain) {
        if (specialtySubscription != null) {
            specialtySubscription.unsubscribe();
        }



        final TravelService api = HttpHelper.getInstance().getTourApi();

        Observable<ShoppingSpecialtyVO> observable = null;

        // Without a city id, the city is looked up by the "locationCityName" preference with type
        // "CITY", and flatMap chains the specialty query onto the returned id. pageIndex and
        // searchKeyword are read when that lookup returns, not when this method is called.
        if (TextUtils.isEmpty(destCityId)) {


            observable = api.getDestCity(PrefsUtil.getString(getContext(),"locationCityName",""),"CITY")
                    .flatMap(new Func1<DestCityVO, Observable<ShoppingSpecialtyVO>>() {
                        @Override
                        public Observable<ShoppingSpecialtyVO> call(DestCityVO destCityVO) {
                            return api.getShoppingSpecialties(String.valueOf(destCityVO.getId()),
                                    produceArea,
                                    mountain,
                                    searchKeyword,
                                    String.valueOf(pageIndex),
                                    String.valueOf(PAGE_SIZE)
                            );
                        }
                    });
        } else {
            // With a known city id the specialty query runs directly, and the page number and page
            // size (20) go as strings.
            observable = api.getShoppingSpecialties(destCityId,
                    produceArea,
                    mountain,
                    searchKeyword,
                    String.valueOf(pageIndex),
                    String.valueOf(PAGE_SIZE));
        }
        // Network work runs on the io scheduler and the callbacks run on the main thread, since
        // they touch views.
        specialtySubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<>(new StreamCallback<ShoppingSpecialtyVO>() {
                    @Override
                    public void onFinish() {
                        // Hides the progress dialog and ends both header and footer animations.
                        // trl is null-checked because ButterKnife's unbind clears bound fields.
                        dissmissProgressDialog();
                        if(trl!=null){
                        trl.finishHeaderAndFooter();}
                    }



                    @Override
                    public void onError(String error) {
                        // A failed first page shows the no-data view. A failed later page rolls
                        // pageIndex back, keeps the rows already shown and puts the error text in
                        // a long toast.
                        if (pageIndex == 0) {
                            rlNoData.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        } else {
                            pageIndex--;
                            rlNoData.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                            ToastHelper.showToastLong(ShoppingSpecialtyListActivity.this, error);
                        }

                    }

                    @Override
                    public void onStart() {
                        // Only a page 0 load hides the list and shows the progress dialog; a
                        // load-more keeps the rows visible and relies on the footer.
                        if(pageIndex==0){
                            rlList.setVisibility(View.GONE);
                           showProgressDialog();
                        }


                        rlNoData.setVisibility(View.GONE);


                    }

                    @Override
                    public void onNext(ShoppingSpecialtyVO vo) {
                        // A null reply or null content is dropped here, so the list stays as it
                        // was. An empty content list still reaches showSpecialtyList, which
                        // handles it.
                        if (vo != null && vo.getContent() != null) {
                            showSpecialtyList(vo);
                        }
                    }

                }));
    }


}
