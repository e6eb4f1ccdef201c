/*
 * Lets the user pick a city and returns it to the caller as "city" and "cityCode" extras on the
 * launching intent, with RESULT_OK. On create it reads the stored location city and three
 * recent-city slots from preferences. It then fetches the city list on an IO thread and, on the
 * main thread, fills listData, which CityListAdapter shows as three header rows followed by one
 * row per city. cityGuides maps each side-bar letter to a list row, and typing in the search box
 * filters allCities into a second list. Every pick path calls savePastCity before finishing, which
 * reorders the recent-city slots in preferences.
 */
package com.melnorio.travel.ui.activity.rent.shop;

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
import com.melnorio.travel.bean.CarCityGuideBean;
import com.melnorio.travel.bean.CarCitySelectBean;
import com.melnorio.travel.bean.CarPastBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarCityVO;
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
 * 城市选择
 */
public class CitySelectActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, SideLetterBar.OnLetterChangedListener {
  @BindView(R.id.btn_menu)
  ImageView btnMenu;
  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.et_cityselect_search)
  EditText etCityselectSearch;
  @BindView(R.id.iv_cityselect_cancel)
  ImageView ivCityselectCancel;
  @BindView(R.id.rl_title_bar)
  RelativeLayout rlTitleBar;
  @BindView(R.id.lv_cityselect_city)
  ListView lvCityselectCity;
  @BindView(R.id.lv_cityselect_search)
  ListView lvCityselectSearch;
  @BindView(R.id.v_cityselect_1)
  View vCityselect1;
  @BindView(R.id.v_cityselect_2)
  View vCityselect2;
  @BindView(R.id.tv_cityselect_hit)
  TextView tvCityselectHit;
  @BindView(R.id.slb_cityselect)
  SideLetterBar slbCityselect;
  @BindView(R.id.tv_cityselect_isnull)
  TextView tvCityselectIsnull;
  @BindView(R.id.textView2)
  TextView textView2;
  @BindView(R.id.activity_city_select)
  LinearLayout activityCitySelect;
  @BindView(R.id.rl_loading_failed)
  RelativeLayout rlLoadingFailed;
  @BindView(R.id.loadingBar)
  ProgressBar loadingBar;
  @BindView(R.id.loadingLayout)
  RelativeLayout loadingLayout;


  /**
   * Holds exactly three entries after loadPastCities, in slot order. Slots two and three may hold
   * empty strings.
   */
  private List<CarPastBean> pastCities = new ArrayList<>();
  /**
   * Keyed by header row: 0 is the location name (String), 1 is pastCities, 2 is the hot cities
   * from the server, and 3 is allCities. The adapter casts each value by its key, so the types
   * must stay as bindCityData puts them.
   */
  private Map<Integer, Object> listData;
  /**
   * Holds cities in the order the server sends them. The letter headers and side-bar guides assume
   * that this order groups cities by first letter.
   */
  private List<CarCitySelectBean> allCities = new ArrayList<>();
  /**
   * Holds the side-bar targets: the three header labels mapped to rows 0 to 2, then one entry per
   * first letter, mapped to the row of the first city with that letter.
   */
  private List<CarCityGuideBean> cityGuides = new ArrayList<>();
  private Intent intent;
  private String locationCityName;
  private String locationCityCode;
  /**
   * These hold the recent-city slots as read when the activity opened. savePastCity shifts from
   * these values, not from what it has just written.
   */
  private String pastCityName1;
  private String pastCityCode1;
  private String pastCityName2;
  private String pastCityCode2;
  private String pastCityName3;
  private String pastCityCode3;
  public static final int REQUEST_CODE_CITY = 200;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_city_select);
    super.AndroidBug54971Workaround(findViewById(android.R.id.content));
    ButterKnife.bind(this);
    // initData runs first because loadPastCities falls back to the location city it reads, and
    // because the network callback started by loadCityList fills the listData map it creates.
    // initViews needs the views bound just above.
    initData();
    initViews();
    loadCityList();
  }

  private void initData() {
    locationCityName = PrefsUtil.getString(this, "locationCityName", "北京");
    locationCityCode = PrefsUtil.getString(this, "locationCityCode", "110100");
    intent = getIntent();
    //拿已经存储的定位城市的name和code，去全国城市列表比对update
    matchLocationCity();
    listData = new HashMap<>();
    loadPastCities();
  }

  /**
   * Looks the stored location name up in the CarCityVO saved under "cityText". When a city with
   * that name exists, its area id replaces the stored code. The loop does not stop at a match, so
   * the last duplicate name wins. Without a saved object, the stored values are kept.
   */
  private void matchLocationCity() {
    if (CommonUtil.getObject(this, "cityText") != null) {
      List<CarCityVO.CitysBean> cityList = ((CarCityVO) CommonUtil.getObject(this, "cityText")).getCitys();
      for (int i = 0; i < cityList.size(); i++) {
        if (cityList.get(i).getAreaName().equals(locationCityName)) {
          locationCityName = cityList.get(i).getAreaName();
          locationCityCode = cityList.get(i).getAreaId() + "";
        }
      }
    }
  }

  private void loadPastCities() {

    //从存储中拿到历史选择城市
    pastCityName1 = PrefsUtil.getString(this, "past1", "");
    pastCityCode1 = PrefsUtil.getString(this, "past1c", "");
    pastCityName2 = PrefsUtil.getString(this, "past2", "");
    pastCityCode2 = PrefsUtil.getString(this, "past2c", "");
    pastCityName3 = PrefsUtil.getString(this, "past3", "");
    pastCityCode3 = PrefsUtil.getString(this, "past3c", "");
    //历史记录，默认为当前的定位
    if (TextUtils.isEmpty(pastCityName1) || TextUtils.isEmpty(pastCityCode1)) {
      pastCityName1 = locationCityName;
      pastCityCode1 = locationCityCode;
    }

    // Slot 1 is never empty here, while slots 2 and 3 are added even when empty. The history row
    // shows only entries that have both a name and a code.
    pastCities.add(new CarPastBean(pastCityName1, pastCityCode1));
    pastCities.add(new CarPastBean(pastCityName2, pastCityCode2));
    pastCities.add(new CarPastBean(pastCityName3, pastCityCode3));
  }

  private void initViews() {

    setStatusBar();
    tvTitle.setText("选择城市");
    slbCityselect.setOverlay(tvCityselectHit);
    slbCityselect.setOnLetterChangedListener(this);
    etCityselectSearch.addTextChangedListener(this);
    etCityselectSearch.setOnFocusChangeListener(this);

  }

  /**
   * Callbacks run on the main thread. onError shows the failure panel, and tapping it calls this
   * method again. A null response is ignored, which leaves the list without an adapter.
   */
  private void loadCityList() {
    HttpHelper.getInstance().getCarRentalApi().getCarCityList().subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CommonSubscriber(new StreamCallback() {

        @Override
        public void onStart() {
          loadingLayout.setVisibility(View.VISIBLE);
          rlLoadingFailed.setVisibility(View.GONE);
        }

        @Override
        public void onNext(Object obj) {
          handleCities((CarCityVO) obj);
        }

        private void handleCities(CarCityVO data) {
          if (data != null) {
            bindCityData(data);
          }
        }

        @Override
        public void onError(String message) {
          ToastHelper.showToastShort(CitySelectActivity.this, message);
          rlLoadingFailed.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
          loadingLayout.setVisibility(View.GONE);
        }
      }));
  }

  /**
   * Appends one CarCitySelectBean per server city, turning the numeric area id into a string code.
   * It fills listData and the guides before setting the adapter, because getCount reads both
   * listData and allCities.
   */
  private void bindCityData(CarCityVO data) {
    List<CarCityVO.HotsBean> hots = data.getHots();
    List<CarCityVO.CitysBean> citys = data.getCitys();
    for (int i = 0; i < citys.size(); i++) {
      allCities.add(new CarCitySelectBean(citys.get(i).getAreaName(), citys.get(i).getFirstLetter(), citys.get(i).getAreaId() + ""));
    }
    listData.put(0, locationCityName);
    listData.put(1, pastCities);
    listData.put(2, hots);
    listData.put(3, allCities);

    buildCityGuides();
    lvCityselectCity.setAdapter(new CityListAdapter());

  }

  /**
   * Records a guide for every change of first letter in allCities, pointing at row 3 + k, where k
   * is the index of the first city with the new letter. j marks where the next scan starts, and
   * next advances past cities that share the current key.
   */
  private void buildCityGuides() {

    cityGuides.add(new CarCityGuideBean("当前", 0));
    cityGuides.add(new CarCityGuideBean("历史", 1));
    cityGuides.add(new CarCityGuideBean("热门", 2));

    int i = 0;
    int j = 0;
    String key = "--";
    // Example with letters A, A, B. The first pass adds A at row 3. The second pass scans indexes
    // 0 to 2 and adds B at row 5. The third pass finds no new letter, and i reaches 3, which ends
    // the loop. With a single city the body never runs, so no letter guide is added.
    while (i < allCities.size() - 1) {
      int next = j;
      for (int k = j; k < allCities.size(); k++) {
        if (!key.equals(allCities.get(k).getFirstLetter())) {
          key = allCities.get(k).getFirstLetter();
          cityGuides.add(new CarCityGuideBean(allCities.get(k).getFirstLetter(), 3 + k));
          break;
        } else {
          next++;
        }
      }
      i = j + 1;
      j = next;
    }
  }

  /**
   * rl_loading_failed becomes visible only after a failed request, and tapping it starts the
   * request again.
   */
  @OnClick({R.id.iv_cityselect_cancel, R.id.ll_back, R.id.rl_loading_failed})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_cityselect_cancel:
        etCityselectSearch.setText("");
        break;
      case R.id.ll_back:
        finish();
        break;
      case R.id.rl_loading_failed:
        loadCityList();
        break;
      default:
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editText) {
    if (editText.length() > 0) {
      ivCityselectCancel.setVisibility(View.VISIBLE);

      List<CarCitySelectBean> select = new ArrayList<CarCitySelectBean>();
      for (int i = 0; i < allCities.size(); i++) {
        if (editText.toString().equalsIgnoreCase(allCities.get(i).getFirstLetter()) || editText.toString().equalsIgnoreCase(allCities.get(i).getName()) || allCities.get(i).getName().contains(editText.toString())) {
          select.add(allCities.get(i));
        } else {
          tvCityselectIsnull.setVisibility(View.VISIBLE);
          lvCityselectSearch.setVisibility(View.GONE);
        }
      }
      //刷新列表
      if (select.size() != 0) {
        tvCityselectIsnull.setVisibility(View.GONE);
        lvCityselectSearch.setVisibility(View.VISIBLE);
        lvCityselectSearch.setAdapter(new CommonAdapter(this, select, R.layout.item_city_select_item2) {
          @Override
          public void convert(ViewHolder holder, Object itemData, int position) {
            bindItem(holder, (CarCitySelectBean) itemData, position);
          }

          private void bindItem(ViewHolder holder, final CarCitySelectBean city, int position) {
            final TextView tv2 = (TextView) holder.getView(R.id.tv_cityselect_type4);
            tv2.setText(city.getName());
            tv2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                savePastCity(city.getName(), city.getCityId());
                intent.putExtra("city", city.getName());
                intent.putExtra("cityCode", city.getCityId());
                setResult(RESULT_OK, intent);
                finish();
              }
            });
          }
        });
      }
    } else if (editText.length() == 0) {
      // Clearing the text, by typing or with the cancel icon, hides the cancel icon, the results
      // list and the no-match text.
      ivCityselectCancel.setVisibility(View.GONE);
      lvCityselectSearch.setVisibility(View.GONE);
      tvCityselectIsnull.setVisibility(View.GONE);
    }

  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // The two views are hidden only here. This class never shows them again when focus leaves.
    if (hasFocus) {
      vCityselect1.setVisibility(View.GONE);
      vCityselect2.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLetterChanged(String letter) {
    //根据字母定位ListView的位置
    for (int i = 0; i < cityGuides.size(); i++) {
      if (letter.equals(cityGuides.get(i).getName())) {
        lvCityselectCity.setSelection(cityGuides.get(i).getNameCode());
      }
    }
  }

  /**
   * Row 0 is the location city, row 1 the three recent cities, row 2 a three-column grid of hot
   * cities, and row 3 + k shows allCities[k]. Each call inflates a new view rather than reusing
   * convertView.
   */
  public class CityListAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_COUNT = 4;

    @Override
    public int getCount() {
      // Four listData keys plus the city count minus one gives three header rows plus one row per
      // city. With 50 cities the count is 4 + 50 - 1 = 53, and the last row, 52, shows
      // allCities[49].
      return listData != null ? listData.size() + allCities.size() - 1 : 0;
    }

    @Override
    public Object getItem(int position) {
      return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getViewTypeCount() {
      return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
      // Positions 0 to 2 each get their own type, and every city row shares type 3, which gives
      // the four types of VIEW_TYPE_COUNT.
      return position < 3 ? position : 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      int type = getItemViewType(position);
      switch (type) {
        case 0:
          convertView = LayoutInflater.from(CitySelectActivity.this).inflate(R.layout.item_city_select_layout1, parent, false);
          TextView location = (TextView) convertView.findViewById(R.id.tv_cityselect_locationcity);
          location.setText((String) listData.get(position));
          location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              savePastCity(locationCityName, locationCityCode);
              intent.putExtra("city", locationCityName);
              intent.putExtra("cityCode", locationCityCode);
              setResult(RESULT_OK, intent);
              finish();
            }
          });
          break;
        case 1:
          convertView = LayoutInflater.from(CitySelectActivity.this).inflate(R.layout.item_city_select_layout2, parent, false);
          TextView tv2 = (TextView) convertView.findViewById(R.id.tv_cityselect_past1);
          TextView tv3 = (TextView) convertView.findViewById(R.id.tv_cityselect_past2);
          TextView tv4 = (TextView) convertView.findViewById(R.id.tv_cityselect_past3);
          List<TextView> tvs = new ArrayList<TextView>();
          tvs.add(tv2);
          tvs.add(tv3);
          tvs.add(tv4);
          // The history row has exactly three TextViews, so pasts must hold no more than three
          // entries. An entry missing a name or a code is skipped.
          final List<CarPastBean> pasts = (List<CarPastBean>) listData.get(position);
          for (int i = 0; i < pasts.size(); i++) {
            if (!TextUtils.isEmpty(pasts.get(i).getCity()) && !TextUtils.isEmpty(pasts.get(i).getCityCode())) {
              tvs.get(i).setVisibility(View.VISIBLE);
              tvs.get(i).setText(pasts.get(i).getCity());
              final int finalI = i;
              tvs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  savePastCity(pasts.get(finalI).getCity(), pasts.get(finalI).getCityCode());
                  intent.putExtra("city", pasts.get(finalI).getCity());
                  intent.putExtra("cityCode", pasts.get(finalI).getCityCode());
                  setResult(RESULT_OK, intent);
                  finish();
                }
              });
            }
          }
          break;
        case 2:
          final List<CarCityVO.HotsBean> hotCities = (List<CarCityVO.HotsBean>) listData.get(position);
          convertView = LayoutInflater.from(CitySelectActivity.this).inflate(R.layout.item_city_select_layout3, parent, false);
          RecyclerView hotcity = (RecyclerView) convertView.findViewById(R.id.rl_cityselect_hotcity);
          // Hot cities are laid out three per row. A tap turns the numeric area id into the string
          // code that every other pick path uses.
          hotcity.setLayoutManager(new GridLayoutManager(CitySelectActivity.this, 3));
          hotcity.setAdapter(new com.melnorio.common.recyclerviewadapter.CommonAdapter(CitySelectActivity.this, hotCities, R.layout.item_city_select_item1) {
            @Override
            protected void convert(com.melnorio.common.recyclerviewadapter.ViewHolder holder, Object itemData, int position) {
              bindHot(holder, (CarCityVO.HotsBean) itemData, position);
            }

            private void bindHot(com.melnorio.common.recyclerviewadapter.ViewHolder holder, final CarCityVO.HotsBean bean, int position) {
              final TextView tv = (TextView) holder.getView(R.id.tv_cityselect_past1);
              tv.setText(bean.getAreaName());
              tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  savePastCity(bean.getAreaName(), bean.getAreaId() + "");
                  intent.putExtra("city", bean.getAreaName());
                  intent.putExtra("cityCode", bean.getAreaId() + "");
                  setResult(RESULT_OK, intent);
                  finish();
                }
              });
            }
          });
          break;
        case 3:
          convertView = LayoutInflater.from(CitySelectActivity.this).inflate(R.layout.item_city_select_layout4, parent, false);
          // Reads allCities through key 3 and maps the row to an index by subtracting the three
          // header rows.
          final List<CarCitySelectBean> cities = (List<CarCitySelectBean>) listData.get(3);
          TextView tv_letter = (TextView) convertView.findViewById(R.id.tv_cityselect_letter);
          TextView tv_city_name = (TextView) convertView.findViewById(R.id.tv_cityselect_type4);
          tv_city_name.setText(cities.get(position - 3).getName());
          String currentStr = cities.get(position - 3).getFirstLetter();
          // Compares with the previous city's letter, so that a letter header shows only above the
          // first city of each group. With letters A, A, B, rows 3 and 5 show a header and row 4
          // does not.
          String previewStr = (position - 3) == 0 ? cities.get(position - 3).getFirstLetter() : cities.get(position - 3 - 1).getFirstLetter();
          if (position == 3) {
            tv_letter.setVisibility(View.VISIBLE);
            tv_letter.setText(currentStr);
          } else {
            if (!TextUtils.equals(currentStr, previewStr)) {
              tv_letter.setVisibility(View.VISIBLE);
              tv_letter.setText(currentStr);
            } else {
              tv_letter.setVisibility(View.GONE);
            }
          }
          tv_city_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              savePastCity(cities.get(position - 3).getName(), cities.get(position - 3).getCityId());
              intent.putExtra("city", cities.get(position - 3).getName());
              intent.putExtra("cityCode", cities.get(position - 3).getCityId());
              setResult(RESULT_OK, intent);
              finish();
            }
          });
          break;
        default:
          break;
      }


      return convertView;
    }
  }

  /**
   * Rewrites the three recent-city slots so that the chosen city comes first, comparing by name
   * only. Picking slot 1's city writes nothing. Picking slot 2's city swaps slots 1 and 2 and
   * keeps slot 3, so A, B, C with pick B gives B, A, C. Any other pick moves slots 1 and 2 down
   * and drops slot 3, so A, B, C with pick D gives D, A, B. Reading the values loaded at start is
   * enough because every caller finishes the activity right after.
   */
  private void savePastCity(String name, String code) {
    if (!name.equals(pastCityName1)) {
      //新数据与历史2为同一个
      if (name.equals(pastCityName2)) {
        PrefsUtil.putString(CitySelectActivity.this, "past1", name);
        PrefsUtil.putString(CitySelectActivity.this, "past1c", code);
        PrefsUtil.putString(CitySelectActivity.this, "past2", pastCityName1);
        PrefsUtil.putString(CitySelectActivity.this, "past2c", pastCityCode1);
        PrefsUtil.putString(CitySelectActivity.this, "past3", pastCityName3);
        PrefsUtil.putString(CitySelectActivity.this, "past3c", pastCityCode3);
      } else {//放入第一位，旧值一二放在2，3
        PrefsUtil.putString(CitySelectActivity.this, "past1", name);
        PrefsUtil.putString(CitySelectActivity.this, "past1c", code);
        PrefsUtil.putString(CitySelectActivity.this, "past2", pastCityName1);
        PrefsUtil.putString(CitySelectActivity.this, "past2c", pastCityCode1);
        PrefsUtil.putString(CitySelectActivity.this, "past3", pastCityName2);
        PrefsUtil.putString(CitySelectActivity.this, "past3c", pastCityCode2);
      }
    }
  }

}
