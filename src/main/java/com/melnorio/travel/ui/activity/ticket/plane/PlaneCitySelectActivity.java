/*
 * Lets the user pick a city and its airport code, then hands the choice back to the screen that
 * opened it. The city data comes from a locally cached object when one exists, or else from a
 * network request whose result is then cached. showCityData puts the location name, the
 * recent-city history, the hot cities and the full city list into sectionData, which
 * CityListAdapter turns into one list. A side letter bar jumps through that list, and the search
 * field shows a separate filtered list. Every pick saves the city to a three-slot history in
 * preferences, sets an OK result and closes the screen.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PlaneCityVo;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens to its own search field for text and focus changes and to the side letter bar for letter
 * changes. All of this works on the lists that showCityData fills.
 */
public class PlaneCitySelectActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, SideLetterBar.OnLetterChangedListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.iv_cityselect_cancel)
    ImageView ivCityselectCancel;
    @BindView(R.id.et_cityselect_search)
    EditText etCityselectSearch;
    @BindView(R.id.lv_cityselect_city)
    ListView lvCityselectCity;
    @BindView(R.id.lv_cityselect_search)
    ListView lvCityselectSearch;
    @BindView(R.id.slb_cityselect)
    SideLetterBar slbCityselect;
    @BindView(R.id.tv_cityselect_hit)
    TextView tvCityselectHit;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.v_cityselect_1)
    View vCityselect1;
    @BindView(R.id.tv_cityselect_isnull)
    TextView tvCityselectIsnull;
    @BindView(R.id.v_cityselect_2)
    View vCityselect2;
    @BindView(R.id.activity_city_select)
    LinearLayout activityCitySelect;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;


    /**
     * Always holds exactly three entries, built once by loadPastCities. Slots 2 and 3 may hold
     * empty strings when no history exists yet.
     */
    private List<PlaneCityVo.PlaneCityBean> pastCities = new ArrayList<>();
    private List<PlaneCityVo.PlaneCityBean> hotCities = new ArrayList<>();
    private List<PlaneCityVo.PlaneCityBean> allCities = new ArrayList<>();
    private List<String> sectionLetters = new ArrayList<>();
    /**
     * Keyed by the index of a fixed row: 0 is the location city name, 1 the history list, 2 the
     * hot city list and 3 the whole city list that backs every row from index 3 on.
     */
    private Map<Integer, Object> sectionData = new HashMap<>();
    private String locationCityName;
    private String locationAirportCode;
    /**
     * Used to colour the matching city in the history, hot and full lists. It also stands in for
     * the first history slot when that slot is empty.
     */
    private String currentCity;
    private String currentAirportCode;
    private String pastPlaneCity1, pastAirportCode1, pastPlaneCity2, pastAirportCode2, pastPlaneCity3, pastAirportCode3;


    /**
     * The first three positions are fixed section rows, and every later position is one city from
     * allCities. A new row view is inflated on every call, so recycled views are never reused.
     */
    public class CityListAdapter extends BaseAdapter {

        private static final int VIEW_TYPE_COUNT = 4;

        @Override
        public int getCount() {
            // With its four keys, sectionData gives 4 + allCities.size() - 1 = 3 +
            // allCities.size() rows. For 100 cities that is 103 rows: three fixed rows and then
            // positions 3 to 102 for the cities.
            return sectionData != null ? sectionData.size() + allCities.size() - 1 : 0;
        }

        @Override
        public Object getItem(int i) {
            return sectionData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int i) {
            // Positions 0, 1 and 2 each get a layout of their own. Every city row shares type 3,
            // which stays inside the four types reported by getViewTypeCount.
            if (i >= 3) {
                return 3;
            }
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            switch (getItemViewType(i)) {
                case 0:
                    view = LayoutInflater.from(PlaneCitySelectActivity.this).inflate(R.layout.item_city_select_layout1, viewGroup, false);
                    TextView tvLocationCity = (TextView) view.findViewById(R.id.tv_cityselect_locationcity);
                    // The location row shows the name passed in by the caller. Picking it returns
                    // locationCityName together with locationAirportCode.
                    tvLocationCity.setText((String) sectionData.get(0));
                    tvLocationCity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            savePastCity(locationCityName, locationAirportCode);
                            Intent intent = new Intent(PlaneCitySelectActivity.this, PlaneTicketBookActivity.class);
                            intent.putExtra("city", locationCityName);
                            intent.putExtra("airportCode", locationAirportCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    break;
                case 1:
                    view = LayoutInflater.from(PlaneCitySelectActivity.this).inflate(R.layout.item_city_select_layout2, viewGroup, false);
                    TextView tvPast1 = (TextView) view.findViewById(R.id.tv_cityselect_past1);
                    TextView tvPast2 = (TextView) view.findViewById(R.id.tv_cityselect_past2);
                    TextView tvPast3 = (TextView) view.findViewById(R.id.tv_cityselect_past3);
                    List<TextView> pastTextViews = new ArrayList<>();
                    pastTextViews.add(tvPast1);
                    pastTextViews.add(tvPast2);
                    pastTextViews.add(tvPast3);
                    // The three text views are filled in slot order. A slot is shown only when
                    // both its name and its airport code are non-empty, so an unused history slot
                    // never offers a click.
                    final ArrayList<PlaneCityVo.PlaneCityBean> pastList = (ArrayList<PlaneCityVo.PlaneCityBean>) sectionData.get(1);
                    for (int k = 0; k < pastList.size(); k++) {
                        if (!TextUtils.isEmpty(pastList.get(k).getCityName()) && !TextUtils.isEmpty(pastList.get(k).getAirportCode())) {
                            pastTextViews.get(k).setVisibility(View.VISIBLE);
                            pastTextViews.get(k).setText(pastList.get(k).getCityName());
                            if (currentCity.equals(pastList.get(k).getCityName())) {
                                pastTextViews.get(k).setTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                            final int index = k;
                            pastTextViews.get(k).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    savePastCity(pastList.get(index).getCityName(), pastList.get(index).getAirportCode());
                                    Intent intent = new Intent(PlaneCitySelectActivity.this, PlaneTicketBookActivity.class);
                                    intent.putExtra("city", pastList.get(index).getCityName());
                                    intent.putExtra("airportCode", pastList.get(index).getAirportCode());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                    break;
                case 2:
                    ArrayList<PlaneCityVo.PlaneCityBean> hotList = (ArrayList<PlaneCityVo.PlaneCityBean>) sectionData.get(2);
                    view = LayoutInflater.from(PlaneCitySelectActivity.this).inflate(R.layout.item_city_select_layout3, viewGroup, false);
                    RecyclerView rvHotCity = (RecyclerView) view.findViewById(R.id.rl_cityselect_hotcity);
                    // Hot cities are laid out as a grid of three columns inside this one list row,
                    // with an adapter of their own.
                    rvHotCity.setLayoutManager(new GridLayoutManager(PlaneCitySelectActivity.this, 3));
                    rvHotCity.setAdapter(new com.melnorio.common.recyclerviewadapter.CommonAdapter<Object>(PlaneCitySelectActivity.this, (List) hotList, R.layout.item_city_select_item1) {

                        @Override
                        protected void convert(com.melnorio.common.recyclerviewadapter.ViewHolder holder, Object item, int pos) {
                            bindItem(holder, (PlaneCityVo.PlaneCityBean) item, pos);
                        }

                        protected void bindItem(final com.melnorio.common.recyclerviewadapter.ViewHolder holder,
                                                final PlaneCityVo.PlaneCityBean item, final int position) {

                            TextView cityName = (TextView) holder.getView(R.id.tv_cityselect_past1);
                            cityName.setText(item.getCityName());
                            if (currentCity.equals(item.getCityName())) {
                                cityName.setTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                            cityName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Joining with an empty string turns the airport code into a
                                    // String for both the history and the result extra.
                                    savePastCity(item.getCityName(), "" + item.getAirportCode());
                                    Intent intent = new Intent(PlaneCitySelectActivity.this, PlaneTicketBookActivity.class);
                                    intent.putExtra("city", item.getCityName());
                                    intent.putExtra("airportCode", "" + item.getAirportCode());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    });
                    break;
                case 3:
                    final ArrayList<PlaneCityVo.PlaneCityBean> allCityList = (ArrayList<PlaneCityVo.PlaneCityBean>) sectionData.get(3);
                    view = LayoutInflater.from(PlaneCitySelectActivity.this).inflate(R.layout.item_city_select_layout4, viewGroup, false);
                    TextView letter = (TextView) view.findViewById(R.id.tv_cityselect_letter);
                    TextView letterContent = (TextView) view.findViewById(R.id.tv_cityselect_type4);
                    // The list position is shifted by the three fixed rows to index allCities. For
                    // example, row 3 is city 0 and row 10 is city 7.
                    letterContent.setText(allCityList.get(i - 3).getCityName());
                    if (currentCity.equals(allCityList.get(i - 3).getCityName()))
                        letterContent.setTextColor(getResources().getColor(R.color.colorPrimary));
                    String firstLetter = allCityList.get(i - 3).getCityFirstLetter().toUpperCase();
                    // A letter header shows above the first city and above any city whose
                    // upper-cased first letter differs from the city before it. With B, B and C
                    // cities at rows 3, 4 and 5, row 3 shows B, row 4 shows none and row 5 shows
                    // C. The headers group cleanly only when allCities is ordered by first letter.
                    String lastFirstLetter = (i - 3 == 0) ? allCityList.get(i - 3).getCityFirstLetter().toUpperCase() : allCityList.get(i - 3 - 1).getCityFirstLetter().toUpperCase();
                    if (i == 3) {
                        letter.setVisibility(View.VISIBLE);
                        letter.setText(firstLetter);
                    } else if (!TextUtils.equals(firstLetter, lastFirstLetter)) {
                        letter.setVisibility(View.VISIBLE);
                        letter.setText(firstLetter);
                    } else {
                        letter.setVisibility(View.GONE);
                    }
                    letterContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click handler reads allCities again with the same i - 3 offset,
                            // so it returns the city shown on this row.
                            savePastCity(allCityList.get(i - 3).getCityName(), allCityList.get(i - 3).getAirportCode());
                            Intent intent = new Intent(PlaneCitySelectActivity.this, PlaneTicketBookActivity.class);
                            intent.putExtra("city", allCityList.get(i - 3).getCityName());
                            intent.putExtra("airportCode", allCityList.get(i - 3).getAirportCode());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    break;
            }
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // readIntentExtras must run before showCityData, because section 0 reads locationCityName
        // and section 1 reads the pastCities that it builds.
        readIntentExtras();
        setupViews();
        // A cached list makes the network request unnecessary. Only when no cached object exists
        // does fetchCityList run.
        PlaneCityVo planeCityVo = (PlaneCityVo) CommonUtil.getObject(this, "planeCityFile");
        if (planeCityVo != null) {
            showCityData(planeCityVo);
        } else {
            fetchCityList();
        }
    }

    private void readIntentExtras() {
        locationCityName = getIntent().getStringExtra("locationCityName");
        locationAirportCode = getIntent().getStringExtra("locationAirportCode");
        currentCity = getIntent().getStringExtra("city");
        currentAirportCode = getIntent().getStringExtra("airportCode");
        loadPastCities();
    }

    /**
     * Three preference pairs give the history, most recent first. Each preference read defaults to
     * an empty string.
     */
    private void loadPastCities() {
        pastPlaneCity1 = PrefsUtil.getString(this, "pastPlaneCity1", "");
        pastAirportCode1 = PrefsUtil.getString(this, "pastAirportCode1", "");
        pastPlaneCity2 = PrefsUtil.getString(this, "pastPlaneCity2", "");
        pastAirportCode2 = PrefsUtil.getString(this, "pastAirportCode2", "");
        pastPlaneCity3 = PrefsUtil.getString(this, "pastPlaneCity3", "");
        pastAirportCode3 = PrefsUtil.getString(this, "pastAirportCode3c", "");
        // With no first history entry, the city the caller passed in fills slot 1, so the history
        // row is not empty on first use.
        if (TextUtils.isEmpty(pastPlaneCity1) || TextUtils.isEmpty(pastAirportCode1)) {
            pastPlaneCity1 = currentCity;
            pastAirportCode1 = currentAirportCode;
        }
        pastCities.add(new PlaneCityVo.PlaneCityBean(pastPlaneCity1, pastAirportCode1));
        pastCities.add(new PlaneCityVo.PlaneCityBean(pastPlaneCity2, pastAirportCode2));
        pastCities.add(new PlaneCityVo.PlaneCityBean(pastPlaneCity3, pastAirportCode3));
    }

    private void setupViews() {
        setStatusBar();
        tvTitle.setText("选择城市");
        slbCityselect.setOverlay(tvCityselectHit);
        slbCityselect.setOnLetterChangedListener(this);
        etCityselectSearch.addTextChangedListener(this);
        etCityselectSearch.setOnFocusChangeListener(this);
    }

    private void fetchCityList() {
        // The request runs on an IO thread. Its callbacks are delivered on the main thread, so
        // they can touch views directly.
        HttpHelper.getInstance().getTicketApi().getPlaneCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        loadingLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onNext(Object vo) {
                        handleCityVo((PlaneCityVo) vo);
                    }

                    @Override
                    public void onError(String error) {
                        ToastHelper.showToastShort(PlaneCitySelectActivity.this, error);
                        // The failure panel stays visible after the error toast. Tapping it calls
                        // fetchCityList again through onViewClicked.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    /**
                     * 处理返回的机票城市列表数据
                     */
                    public void handleCityVo(PlaneCityVo vo) {
                        // A null response is ignored. Otherwise the list is shown first and then
                        // written to the same cache key that onCreate reads, so later openings
                        // skip the request.
                        if (vo != null) {
                            showCityData(vo);
                            CommonUtil.saveObject(PlaneCitySelectActivity.this, "planeCityFile", vo);
                        }
                    }
                }));
    }

    /**
     * The four sections are written under fixed keys, so sectionData keeps four entries and
     * getCount keeps its three-row offset. A new CityListAdapter is then set on the main list.
     */
    private void showCityData(PlaneCityVo vo) {
        hotCities = vo.getHotCitys();
        allCities = vo.getAllCitys();
        sectionData.put(0, locationCityName);
        sectionData.put(1, pastCities);
        sectionData.put(2, hotCities);
        sectionData.put(3, allCities);
        buildSectionLetters();
        lvCityselectCity.setAdapter(new CityListAdapter());
    }


    /**
     * Adds three section labels, then each distinct upper-cased first letter in the order the
     * cities first show it. For example, cities starting b, B and c add B and C once each.
     */
    private void buildSectionLetters() {
        sectionLetters.add("当前");
        sectionLetters.add("历史");
        sectionLetters.add("热门");
        for (int i = 0; i < allCities.size(); i++) {
            String prefix = allCities.get(i).getCityFirstLetter().toUpperCase();
            if (!sectionLetters.contains(prefix)) {
                sectionLetters.add(prefix.toUpperCase());
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_cityselect_cancel, R.id.rl_loading_failed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cityselect_cancel:
                // Clearing the text fires afterTextChanged with an empty Editable, and that hides
                // the cancel icon, the search list and the empty hint.
                etCityselectSearch.setText("");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_loading_failed:
                fetchCityList();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, final int i2) {

    }

    /**
     * 用户输入关键字，及时模糊匹配的相关城市
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        // A city matches when the input equals its first letter or its full name, ignoring case,
        // or when the name contains the input as typed. Each change of text builds a new result
        // list and a new adapter.
        if (editable.length() > 0) {
            ivCityselectCancel.setVisibility(View.VISIBLE);
            final List<PlaneCityVo.PlaneCityBean> result = new ArrayList<>();
            for (int i = 0; i < allCities.size(); i++) {
                //如果用户输入的关键字是城市大写首字母或城市名称，或包括在城市名中
                if (editable.toString().equalsIgnoreCase(allCities.get(i).getCityFirstLetter())
                        || editable.toString().equalsIgnoreCase(allCities.get(i).getCityName())
                        || allCities.get(i).getCityName().contains(editable.toString())) {
                    result.add(allCities.get(i));
                } else {
                    // A non-matching city shows the empty hint and hides the search list. If any
                    // city matches, the block below undoes both, so only a search with no matches
                    // leaves the hint showing.
                    tvCityselectIsnull.setVisibility(View.VISIBLE);
                    lvCityselectSearch.setVisibility(View.GONE);
                }
            }
            if (result.size() != 0) {
                tvCityselectIsnull.setVisibility(View.GONE);
                lvCityselectSearch.setVisibility(View.VISIBLE);
                lvCityselectSearch.setAdapter(new CommonAdapter(this, result, R.layout.item_city_select_item2
                ) {
                    @Override
                    public void convert(ViewHolder holder, Object item, int pos) {
                        bindItem(holder, (PlaneCityVo.PlaneCityBean) item, pos);
                    }

                    protected void bindItem(final ViewHolder holder,
                                            final PlaneCityVo.PlaneCityBean item, final int position) {

                        TextView cityName = (TextView) holder.getView(R.id.tv_cityselect_type4);
                        cityName.setText(item.getCityName());
                        cityName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                savePastCity(item.getCityName(), item.getAirportCode());
                                // As on every pick path, the chosen city and code go back to the
                                // caller as the "city" and "airportCode" extras. The result
                                // reaches the activity that started this one for a result,
                                // whatever class is set on the intent.
                                Intent intent = new Intent();
                                intent.setClass(PlaneCitySelectActivity.this, PlaneTicketBookActivity.class);
                                intent.putExtra("city", item.getCityName());
                                intent.putExtra("airportCode", item.getAirportCode());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                });
            }
        } else if (editable.length() == 0) {
            // An empty field hides the search list, the cancel icon and the empty hint, showing
            // the main city list again.
            ivCityselectCancel.setVisibility(View.GONE);
            lvCityselectSearch.setVisibility(View.GONE);
            tvCityselectIsnull.setVisibility(View.GONE);
        }
    }


    /**
     * 搜索栏获得焦点时隐藏 vCityselect1 和 vCityselect2
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus hides the two views. Losing focus leaves them hidden, because nothing here
        // makes them visible again.
        if (b) {
            vCityselect1.setVisibility(View.GONE);
            vCityselect2.setVisibility(View.GONE);
        }
    }

    /**
     * 侧导字母索引的滑动
     */
    @Override
    public void onLetterChanged(String letter) {
        // Finds the first city whose upper-cased first letter equals the chosen letter and scrolls
        // to it. A letter that no city starts with leaves the list where it is.
        for (int i = 0; i < allCities.size(); i++) {
            if (letter.equals(allCities.get(i).getCityFirstLetter().toUpperCase())) {
                // Three is added because the location, history and hot rows come before the first
                // city. City 0 is at list position 3.
                lvCityselectCity.setSelection(i + 3);
                break;
            }
        }
    }

    /**
     * 保存最近选中的三个城市
     */
    private void savePastCity(String city, String airportCode) {
        // Writes the new history only to preferences, which loadPastCities reads next time. The
        // fields are not updated, since every caller closes the screen right after. Picking the
        // city already in slot 1 changes nothing.
        if (!city.equals(pastPlaneCity1)) {
            // A city not in slot 2 moves to slot 1 and shifts the old slots 1 and 2 down. With
            // history A, B, C, picking C or a new city D gives C, A, B or D, A, B, and the old
            // slot 3 drops out.
            if (!city.equals(pastPlaneCity2)) {
                PrefsUtil.putString(this, "pastPlaneCity1", city);
                PrefsUtil.putString(this, "pastAirportCode1", airportCode);
                PrefsUtil.putString(this, "pastPlaneCity2", pastPlaneCity1);
                PrefsUtil.putString(this, "pastAirportCode2", pastAirportCode1);
                PrefsUtil.putString(this, "pastPlaneCity3", pastPlaneCity2);
                PrefsUtil.putString(this, "pastAirportCode3c", pastAirportCode2);
            } else {
                // Picking the city in slot 2 swaps slots 1 and 2 and keeps slot 3. With history A,
                // B, C, picking B gives B, A, C.
                PrefsUtil.putString(this, "pastPlaneCity1", city);
                PrefsUtil.putString(this, "pastAirportCode1", airportCode);
                PrefsUtil.putString(this, "pastPlaneCity2", pastPlaneCity1);
                PrefsUtil.putString(this, "pastAirportCode2", pastAirportCode1);
                PrefsUtil.putString(this, "pastPlaneCity3", pastPlaneCity3);
                PrefsUtil.putString(this, "pastAirportCode3c", pastAirportCode3);
            }
        }
    }
}
