/*
 * Lets the user pick a travel destination and returns its numeric id to the caller as the "id"
 * extra with RESULT_OK. onCreate reads the saved location and up to three recent picks from
 * preferences, builds adapters for the history tags, recommended tags, province list and city
 * grid, and then requests recommendations. Only a non-null recommendation response starts the
 * second request, for the province and city list. Every pick goes through selectDestination,
 * whether it comes from history, recommendations, cities or the current location, and that method
 * reorders the three-slot history, saves it and finishes the activity.
 */
package com.melnorio.travel.ui.activity.destination;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.flowlayout.FlowLayout;
import com.melnorio.common.flowlayout.TagAdapter;
import com.melnorio.common.flowlayout.TagFlowLayout;
import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.CheckedStringBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.DestinationListVO;
import com.melnorio.travel.http.vo.DestinationRecommendVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.SearchActivity;
import com.melnorio.travel.ui.fragment.home.MainFragment;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DestinationListActivity extends BaseActivity {

    @BindView(R.id.tfl_history)
    TagFlowLayout tflHistory;


    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_province)
    ListView lvProvince;
    @BindView(R.id.gv_city)
    GridView gvCity;
    @BindView(R.id.tfl_recommend)
    TagFlowLayout tflRecommend;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    /**
     * These lists back the adapters below and are handed to them as objects, so the code mutates
     * them in place and then notifies rather than replacing them.
     */
    private List<DestinationRecommendVO.ContentBean> recommendList = new ArrayList<>();
    /**
     * Index 0 is the fixed "推荐" row, so province row p maps to provinceContentList index p - 1.
     */
    private List<CheckedStringBean> provinceList = new ArrayList<>();
    private List<CheckedStringBean> historyList = new ArrayList<>();
    /**
     * Province records in response order; cityList is refilled from one of them whenever a
     * province row other than 0 is tapped.
     */
    private List<DestinationListVO.ContentBean> provinceContentList = new ArrayList<>();
    private List<DestinationListVO.ContentBean.DestcitiesBean> cityList = new ArrayList<>();

    private CommonAdapter<CheckedStringBean> provinceAdapter;
    private TagAdapter<DestinationRecommendVO.ContentBean> recommendAdapter;
    private CommonAdapter<DestinationListVO.ContentBean.DestcitiesBean> cityAdapter;
    private Subscription recommendSubscription;
    private Subscription destinationSubscription;
    private TagAdapter<CheckedStringBean> historyAdapter;
    /**
     * Recent picks with slot 1 the most recent; each name is paired with the code in the same
     * slot.
     */
    private String currentLocation, past1City, past2City, past3City;
    private String past1CityCode, past2CityCode, past3CityCode;
    /**
     * The value stored under DESTINATION_ID; while it is empty, tapping the location text does
     * nothing.
     */
    private String currentDestinationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_list);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Views must be bound before setupViews touches them, and history must be restored before
        // setupViews reads past1City and historyList.
        restoreHistory();
        setupViews();
        loadRecommendations();
    }

    private void restoreHistory() {
        // Missing keys read as empty strings. A stored district wins over the located city name;
        // with no district the city name is used, and it may itself be empty.
        if (TextUtils.isEmpty(PrefsUtil.getString(this, "district", ""))) {
            currentLocation = PrefsUtil.getString(this, "locationCityName", "");
        } else {
            currentLocation = PrefsUtil.getString(this, "district", "");
        }
        currentDestinationId = PrefsUtil.getString(this, "DESTINATION_ID", "");

        past1City = PrefsUtil.getString(this, "past1city", "");
        past1CityCode = PrefsUtil.getString(this, "past1cityc", "");
        past2City = PrefsUtil.getString(this, "past2city", "");
        past2CityCode = PrefsUtil.getString(this, "past2cityc", "");
        past3City = PrefsUtil.getString(this, "past3city", "");
        past3CityCode = PrefsUtil.getString(this, "past3cityc", "");
        // A slot joins historyList only when both its name and its code are non-empty, so the list
        // starts with zero to three entries in slot order.
        if ((!TextUtils.isEmpty(past1City)) && (!TextUtils.isEmpty(past1CityCode))) {
            historyList.add(new CheckedStringBean(past1City, past1CityCode));
        }
        if ((!TextUtils.isEmpty(past2City)) && (!TextUtils.isEmpty(past2CityCode))) {
            historyList.add(new CheckedStringBean(past2City, past2CityCode));
        }
        if ((!TextUtils.isEmpty(past3City)) && (!TextUtils.isEmpty(past3CityCode))) {
            historyList.add(new CheckedStringBean(past3City, past3CityCode));
        }
    }

    private void setupViews() {
        setStatusBar();

        //默认位置
        tvLocation.setText(currentLocation);
        //历史搜索数据
        if (TextUtils.isEmpty(past1City)) {
            // Only past1City decides this: an empty first slot shows the placeholder and hides the
            // history tags, whatever the later slots hold.
            tvNull.setVisibility(View.VISIBLE);
            tflHistory.setVisibility(View.GONE);
        } else {
            tvNull.setVisibility(View.GONE);
            tflHistory.setVisibility(View.VISIBLE);
        }
        // An entry with an empty name still gets a tag view, but its text is hidden.
        historyAdapter = new TagAdapter<CheckedStringBean>(historyList) {

            @Override
            public View getView(FlowLayout parent, int position, CheckedStringBean s) {
                View view = LayoutInflater.from(DestinationListActivity.this).inflate(R.layout.item_search_recommend, tflHistory, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                if (!TextUtils.isEmpty(s.getName())) {
                    tvName.setText(s.getName());
                } else {
                    tvName.setVisibility(View.GONE);
                }
                return view;
            }
        };
        tflHistory.setAdapter(historyAdapter);
        tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Re-picking a history tag sends its stored name and code through
                // selectDestination, which leaves it at the front or moves it there.
                selectDestination(historyList.get(position).getName(), historyList.get(position).getId());
                return true;
            }
        });

        //推荐目的地
        recommendAdapter = new TagAdapter<DestinationRecommendVO.ContentBean>(recommendList) {
            @Override
            public View getView(FlowLayout parent, int position, DestinationRecommendVO.ContentBean s) {
                View view = LayoutInflater.from(DestinationListActivity.this).inflate(R.layout.item_search_recommend, tflRecommend, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(s.getName());
                return view;
            }
        };
        tflRecommend.setAdapter(recommendAdapter);
        tflRecommend.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The id is converted to a string so recommendations share the same
                // selectDestination path as history and cities.
                selectDestination(recommendList.get(position).getName(), String.valueOf(recommendList.get(position).getId()));
                return true;
            }
        });
        //省份目的地
        provinceList.add(new CheckedStringBean("推荐", true));
        // provinceList already holds the checked "推荐" row, so that row is highlighted before any
        // province arrives.
        provinceAdapter = new CommonAdapter<CheckedStringBean>(this, provinceList, R.layout.item_destination_province) {
            @Override
            public void convert(ViewHolder viewHolder, CheckedStringBean checkedStringBean, int position) {
                TextView tvName = viewHolder.getView(R.id.tv_name);
                // Checked rows get the highlight text color on white; all others get dark text on
                // light grey.
                if (checkedStringBean.isCheck()) {
                    tvName.setTextColor(Color.parseColor("#00bbbb"));
                    tvName.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    tvName.setTextColor(Color.parseColor("#333333"));
                    tvName.setBackgroundColor(Color.parseColor("#f1f1f1"));
                }
                tvName.setText(checkedStringBean.getName());
            }
        };
        lvProvince.setAdapter(provinceAdapter);
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After this loop exactly one row, the tapped one, is checked.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (position == i) {
                        provinceList.get(i).setCheck(true);
                    } else {
                        provinceList.get(i).setCheck(false);
                    }
                }
                // Row 0 shows llFirst and hides the grid. Any other row shows the grid filled from
                // provinceContentList[position - 1]; for example, tapping row 3 loads the cities
                // of the third province record.
                if (position == 0) {
                    llFirst.setVisibility(View.VISIBLE);
                    gvCity.setVisibility(View.GONE);
                } else {
                    llFirst.setVisibility(View.GONE);
                    gvCity.setVisibility(View.VISIBLE);
                    cityList.clear();
                    cityList.addAll(provinceContentList.get(position - 1).getDestcities());
                    // cityAdapter is assigned further down in setupViews, and clicks only arrive
                    // after setupViews returns, so it is set by the time this runs.
                    cityAdapter.notifyDataSetChanged();
                }
                // Redraws every row so the highlight follows the new check state.
                provinceAdapter.notifyDataSetChanged();
            }
        });

        //城市
        cityAdapter = new CommonAdapter<DestinationListVO.ContentBean.DestcitiesBean>(this, cityList, R.layout.item_destination_imgtext) {
            @Override
            public void convert(ViewHolder viewHolder, DestinationListVO.ContentBean.DestcitiesBean cityBean, int position) {

                viewHolder.setText(R.id.tv_name, cityBean.getName());
                // Glide shows the placeholder image while loading and the error image if the load
                // fails.
                Glide.with(DestinationListActivity.this).load(cityBean.getImage()).placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into((ImageView) viewHolder.getView(R.id.iv_img));
            }
        };
        gvCity.setAdapter(cityAdapter);
        gvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectDestination(cityList.get(position).getName(), String.valueOf(cityList.get(position).getId()));
            }
        });
    }


    /**
     * Runs the request on the IO scheduler and delivers results on the main thread, where the
     * callbacks touch views. The subscription is kept so onDestroy can cancel it.
     */
    private void loadRecommendations() {
        recommendSubscription = HttpHelper.getInstance().getTourApi().getRecommendDestinations(10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object entity) {
                        DestinationRecommendVO recommendVO = (DestinationRecommendVO) entity;
                        if (recommendVO != null) {
                            recommendList.clear();
                            recommendList.addAll(recommendVO.getContent());
                            recommendAdapter.notifyDataChanged();
                            // The province list is requested only after recommendations arrive, so
                            // a failed recommendation request leaves both lists empty.
                            loadDestinationList();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The retry panel shown here calls doLoadFailed when tapped, which starts
                        // again from loadRecommendations.
                        ToastHelper.showToastShort(DestinationListActivity.this, message);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Uses the same threading and loading-panel handling as loadRecommendations, but for the
     * province and city list.
     */
    private void loadDestinationList() {
        destinationSubscription = HttpHelper.getInstance().getTourApi().getDestinationList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Object entity) {
                        DestinationListVO destinationListVO = (DestinationListVO) entity;
                        if (destinationListVO != null) {
                            applyDestinations(destinationListVO);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(DestinationListActivity.this, message);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Appends the province records and one name row per province after the "推荐" row, which keeps
     * provinceList index equal to provinceContentList index + 1.
     */
    private void applyDestinations(DestinationListVO destinationListVO) {
        provinceContentList.addAll(destinationListVO.getContent());
        for (int i = 0; i < destinationListVO.getContent().size(); i++) {
            provinceList.add(new CheckedStringBean(destinationListVO.getContent().get(i).getName()));
        }
        provinceAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_back)
    public void toBack() {
        // The result carries no "id" extra.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @OnClick(R.id.tv_location)
    public void onLocation() {
        // Picks the current location only once a DESTINATION_ID has been stored.
        if (TextUtils.isEmpty(currentDestinationId)) {
            return;
        }
        selectDestination(currentLocation, currentDestinationId);
    }


    /**
     * Updates the three-slot recent list, saves it and returns the pick. With history A, B, C:
     * picking B swaps it to the front, giving B, A, C; picking D shifts all slots down, giving D,
     * A, B; picking A changes nothing; picking C gives C, A, B.
     */
    private void selectDestination(String name, String destinationId) {
        if (name.equals(past2City)) {
            past2City = past1City;
            past2CityCode = past1CityCode;
            past1City = name;
            past1CityCode = destinationId;
        }
        // This runs after the swap above, when name now equals past1City, so a slot-2 pick is not
        // shifted a second time.
        if (!name.equals(past1City) && !name.equals(past2City)) {
            past3City = past2City;
            past2City = past1City;
            past1City = name;
            past3CityCode = past2CityCode;
            past2CityCode = past1CityCode;
            past1CityCode = destinationId;
        }
        // The list is rebuilt from all three slots, including empty ones.
        historyList.clear();
        historyList.add(new CheckedStringBean(past1City, past1CityCode));
        historyList.add(new CheckedStringBean(past2City, past2CityCode));
        historyList.add(new CheckedStringBean(past3City, past3CityCode));
        historyAdapter.notifyDataChanged();
        // Written under the same keys restoreHistory reads, so the next launch sees this order.
        PrefsUtil.putString(this, "past1city", past1City);
        PrefsUtil.putString(this, "past1cityc", past1CityCode);

        PrefsUtil.putString(this, "past2city", past2City);
        PrefsUtil.putString(this, "past2cityc", past2CityCode);

        PrefsUtil.putString(this, "past3city", past3City);
        PrefsUtil.putString(this, "past3cityc", past3CityCode);
        Intent intent = new Intent(this, MainFragment.class);
        // destinationId must parse as an int; otherwise Integer.parseInt throws
        // NumberFormatException.
        intent.putExtra("id",Integer.parseInt(destinationId));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_search)
    public void toSearch() {
        Intent intent = new Intent(DestinationListActivity.this, SearchActivity.class);
        // The extra tells the search screen it was opened from this list; this activity stays open
        // underneath.
        intent.putExtra("isDestinationList", true);
        startActivity(intent);
    }

    @OnClick(R.id.rl_loading_failed)
    public void doLoadFailed() {
        loadRecommendations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks from touching views after the activity is gone.
        if (recommendSubscription != null && !recommendSubscription.isUnsubscribed()) {
            recommendSubscription.unsubscribe();
        }
        if (destinationSubscription != null && !destinationSubscription.isUnsubscribed()) {
            destinationSubscription.unsubscribe();
        }
    }

}
