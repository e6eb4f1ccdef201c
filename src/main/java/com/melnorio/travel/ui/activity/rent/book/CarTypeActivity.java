/*
 * Shows a paged, pull-to-refresh list of rentable car models for the shops and dates passed in by
 * the launching screen, and starts a booking for the chosen model. onCreate reads the intent
 * extras, builds the list and requests the first page. Refresh, load-more, sort changes, retries
 * and filter results all re-enter loadCarTypes with the current page, shop ids and filter ids, and
 * showCarTypes then replaces, appends to or patches carTypeList. A row's book button checks login
 * and the identity info fetched in onResume before reserveCar posts the booking and hands the
 * returned CarReserveVO to CarReserveActivity. storeCarModelId is shared state: the book and
 * day-fee clicks write it, and reserveCar and loadDayFees read it.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.dialog.CommonDialog;
import com.melnorio.travel.widget.MyGridView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CarDayFeeVO;
import com.melnorio.travel.http.vo.CarReserveVO;
import com.melnorio.travel.http.vo.CarTypeVO;
import com.melnorio.travel.http.vo.IdentityInfoVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.rent.shop.ShopSelectActivity;
import com.melnorio.travel.ui.activity.userinfo.ValidActivity;
import com.melnorio.travel.ui.dayfee.DayFeeAdapter;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*选择车型*/
public class CarTypeActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for the filter screen and matched in
     * onActivityResult; only results carrying this code update the filter ids.
     */
    public static final int FILTRATE_REQUEST_CODE = 200;
    @BindView(R.id.rv_cartype_cartype)
    RecyclerView rvCartypeCartype;
    @BindView(R.id.tv_cartype_content)
    TextView tvCartypeContent;
    @BindView(R.id.iv_cartype_rank)
    ImageView ivCartypeRank;
    @BindView(R.id.ll_cartype_rank)
    LinearLayout llCartypeRank;
    @BindView(R.id.tv_cartype_again)
    TextView tvCartypeAgain;
    @BindView(R.id.iv_carnull)
    ImageView ivCarnull;
    @BindView(R.id.trl_cartype_Refresh)
    TwinklingRefreshLayout trlCartypeRefresh;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_isnull)
    RelativeLayout llIsnull;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Booking parameters read from the launching intent and passed unchanged to reserveCar; the
     * dates also go to loadDayFees. Each stays null when its extra is absent.
     */
    private String sendCarAddr;
    private String takeCarAddr;
    private String startDate;
    private String endDate;
    private String[] shopIds;  //门店ID
    private List<CarTypeVO.ContentBean> carTypeList;  //车型集合
    private CommonAdapter<CarTypeVO.ContentBean> carTypeAdapter; //车型列表适配器
    /**
     * Location values from the intent; reserveCar sends them with the addresses, and goToReserve
     * copies them onto the returned VO.
     */
    private String originLocation;
    private String destLocation;
    /**
     * Zero-based page of the car type list; refresh, sort, retry and filter reset it to 0, and
     * load-more increments it.
     */
    private int pageIndex = 0;
    /**
     * Filter ids returned by the filter screen; null until a filter result arrives, and sent with
     * every list request.
     */
    private String priceId;
    private String modelId;
    private String brandId;
    /**
     * Model id of the row last tapped on book or on the day-fee toggle; the click handlers set it
     * before calling reserveCar or loadDayFees, which read it.
     */
    private String storeCarModelId;
    /**
     * Sort value sent with the list request: "asc" or "desc" from the sort toggle, "" after a
     * pull-to-refresh, and null after a filter result or before any of these.
     */
    private String sortOrder; //排序
    /**
     * Null until the request in onResume returns; for a logged-in user the book button does
     * nothing while it is still null.
     */
    private IdentityInfoVO identityInfo; //身份信息完善需要的信息
    /**
     * Shared by the day-fee loading dialog and the auth dialog; whichever was assigned last is the
     * one dismissed by the close icon, the auth button and onStop.
     */
    private AlertDialog dialog;
    /**
     * With loadingMore and carSoldOut, keeps the full-screen loading layout hidden in
     * loadCarTypes' onStart; refreshing and loadingMore are cleared only when the filter screen is
     * opened.
     */
    private boolean refreshing; //正在刷新
    private boolean loadingMore;
    /**
     * Once set, an empty first page hides the list and disables the sort button, instead of only
     * showing ivCarnull.
     */
    private boolean filterApplied = false; //是否已点击筛选(用来判断是否将暂无车型图片显示)
    /**
     * Set when a booking fails because the model is sold out; the next showCarTypes marks the row
     * at soldOutPosition unavailable instead of replacing the list, then clears the flag.
     */
    private boolean carSoldOut;
    /**
     * Adapter position of the row whose book button was tapped last, recorded before any
     * availability or login check.
     */
    private int soldOutPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));   //适配键盘弹起的布局
        // Views must be bound before initView and the first request, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        // Extras are read before the first load so that the request carries the shop ids.
        readIntentParams();
        initView();
        // First page, with filter ids and sort order still null.
        loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);
    }

    private void readIntentParams() {
        shopIds = getIntent().getStringArrayExtra("shopId");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        sendCarAddr = getIntent().getStringExtra("sendCarAddr");
        takeCarAddr = getIntent().getStringExtra("takeCarAddr");
        originLocation = getIntent().getStringExtra("originLocation");
        destLocation = getIntent().getStringExtra("destLocation");
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("选择车型");
        // The list must exist before initList hands it to the adapter; adapter and showCarTypes
        // share this one instance, so changes reach the screen through notifyDataSetChanged.
        carTypeList = new ArrayList<>();
        initList();
    }

    //判断是否登录 登录后获取身份信息
    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty EXPIRES_IN_USER preference counts as logged in, and only then is identity
        // info fetched; running this in onResume refreshes it after the user comes back from
        // LoginActivity or ValidActivity.
        if (!TextUtils.isEmpty(PrefsUtil.getString(this, "EXPIRES_IN_USER", ""))) {
            String userId = PrefsUtil.getString(this, "userid", "");
            HttpHelper.getInstance().getCarRentalApi().getIdentityInfo(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(
                            new StreamCallback() {
                                @Override
                                public void onNext(Object t) {
                                    // Stores the result for the book button's checks.
                                    setIdentity((IdentityInfoVO) t);
                                }

                                @Override
                                public void onStart() {
                                    rlLoadingFailed.setVisibility(View.GONE);
                                }

                                public void setIdentity(IdentityInfoVO vo) {
                                    identityInfo = vo;
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    // The failure layout shown here reloads the first page of car
                                    // types when tapped.
                                    rlLoadingFailed.setVisibility(View.VISIBLE);
                                    ToastHelper.showToastShort(CarTypeActivity.this, errorMsg);
                                }

                                @Override
                                public void onFinish() {

                                }
                            }
                    ));
        }
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCartypeCartype.setLayoutManager(layoutManager);
        // Adapter over carTypeList; convert hands every row to bindItem.
        carTypeAdapter = new CommonAdapter<CarTypeVO.ContentBean>(this, carTypeList, R.layout.item_cartype) {
            @Override
            protected void convert(ViewHolder holder, CarTypeVO.ContentBean item, int position) {
                bindItem(holder, item, position);

            }

            protected void bindItem(final ViewHolder holder, final CarTypeVO.ContentBean item, final int position) {
                ImageView imgCartype = (ImageView) holder.getView(R.id.img_cartype_img);
                // Glide shows the placeholder while the model image loads and the error drawable
                // if loading fails.
                Glide.with(CarTypeActivity.this).load(item.getModelImage()).error(R.mipmap.img_jzsb)
                        .placeholder(R.mipmap.img_place_holder).into(imgCartype);
                ((TextView) holder.getView(R.id.tv_cartype_name)).setText(item.getBrandName() + item.getCarModelName());
                ((TextView) holder.getView(R.id.tv_cartype_types)).setText(item.getCarConfig()); //车型规格
                ((TextView) holder.getView(R.id.tv_cartype_price)).setText(item.getRentFee() + ""); //单价
                // Availability decides the book button's look: grey with "已租满" when none is left,
                // otherwise the normal "预订" button. Both branches set it because row views are
                // reused.
                if (!item.isHasAvailableCar()) {
                    holder.getView(R.id.tv_cartype_book).setBackgroundResource(R.drawable.btn_hui);
                    ((TextView) holder.getView(R.id.tv_cartype_book)).setText("已租满");// 预约按钮样式
                } else {
                    holder.getView(R.id.tv_cartype_book).setBackgroundResource(R.drawable.btn_login);
                    ((TextView) holder.getView(R.id.tv_cartype_book)).setText("预订");
                }
                // Row views are recycled, so each bind collapses the day-fee panel that another
                // item may have opened.
                holder.getView(R.id.ll_cartyep_time).setVisibility(View.GONE);  //点击之前时间表不显示

                /*预订*/
                holder.getView(R.id.tv_cartype_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is kept even for unavailable rows; a later sold-out error
                        // uses it to find the row.
                        soldOutPosition = position;
                        if (!item.isHasAvailableCar()) {
                            ToastHelper.showToastShort(CarTypeActivity.this, "车辆已租完，请选择其他车辆");
                        } else {
                            storeCarModelId = item.getStoreCarModelId() + "";
                            //判断是否登录
                            if (TextUtils.isEmpty(PrefsUtil.getString(CarTypeActivity.this, "EXPIRES_IN_USER", ""))) {
                                Intent intent = new Intent(CarTypeActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (identityInfo != null) {
                                if (identityInfo.getIdentity() == null) {
                                    showAuthDialog("完成实名认证方可订车", "立即认证", false);
                                } else {
                                    if (!identityInfo.getIdentity().isPassAuth()) {
                                        showAuthDialog("补全实名认证方可订车", "补全认证", false);
                                    } else {
                                        if (identityInfo.getIdentity().getCreditScore() < 600) {
                                            showAuthDialog("您的芝麻信用不足600分，暂不可订车！", "查看芝麻分", false);
                                        } else {
                                            reserveCar();
                                        }
                                    }
                                }
                            }
                        }

                    }
                });
                /*日租金的显示与消失*/
                holder.getView(R.id.tv_cartype_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View linearLayout = holder.getView(R.id.ll_cartyep_time);
                        // When the panel is hidden, this swaps the arrow icon, records this row's
                        // model id, loads its day fees into the grid and shows the panel; when it
                        // is visible, it swaps the icon back and hides it. Fees are requested
                        // again each time the panel opens.
                        if (linearLayout.getVisibility() == View.GONE) {
                            ((ImageView) holder.getView(R.id.iv_cartype_date)).setImageResource(R.mipmap.icon_xzcx_time_jt_pre);
                            // Must be set before loadDayFees, which reads the shared field rather
                            // than a parameter.
                            storeCarModelId = item.getStoreCarModelId() + "";
                            MyGridView mgvDate = (MyGridView) holder.getView(R.id.gv_cartype_date); //时间列表
                            loadDayFees(mgvDate);
                            linearLayout.setVisibility(View.VISIBLE);
                        } else if (linearLayout.getVisibility() == View.VISIBLE) {
                            ((ImageView) holder.getView(R.id.iv_cartype_date)).setImageResource(R.mipmap.icon_xzcx_time_jt);
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

        };
        rvCartypeCartype.setAdapter(carTypeAdapter);
        ProgressLayout headerView = new ProgressLayout(this);
        // The pull-down header is a progress indicator tinted with the primary color.
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        trlCartypeRefresh.setHeaderView(headerView);
        trlCartypeRefresh.setMaxHeadHeight(140);
        NewLoadingView footerView = new NewLoadingView(this);
        // The footer row is full width and 150 pixels tall, with layout_footer inflated and
        // centered inside it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
        footerView.setLayoutParams(params);
        footerView.setGravity(Gravity.CENTER);
        footerView.addView(LayoutInflater.from(this).inflate(R.layout.layout_footer, null));
        trlCartypeRefresh.setBottomView(footerView);
        trlCartypeRefresh.setFloatRefresh(true);
        trlCartypeRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from the first page with no sort; refreshing keeps the
                // full-screen loading layout hidden while the list stays visible.
                pageIndex = 0;
                refreshing = true;
                sortOrder = "";
                loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances before loading, so showCarTypes appends the next page instead of
                // replacing the list.
                pageIndex++;
                //加载更多之后改变遮罩的显示
                loadingMore = true;
                loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);

            }
        });
    }

    /*车型预订*/
    private void reserveCar() {
        // Sends the tapped model with the dates, addresses and locations from the intent.
        HttpHelper.getInstance().getCarRentalApi().reserveCarModel(storeCarModelId, startDate, endDate, sendCarAddr, originLocation,
                takeCarAddr, destLocation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(
                        new StreamCallback() {
                            @Override
                            public void onNext(Object t) {
                                handleReserve((CarReserveVO) t);
                            }

                            @Override
                            public void onStart() {
                                // The progress dialog opened here is closed in onFinish.
                                showProgressDialog();
                                rlLoadingFailed.setVisibility(View.GONE);
                            }

                            public void handleReserve(CarReserveVO vo) {
                                // Only a non-null body leads on to CarReserveActivity; a null one
                                // leaves the user on this screen.
                                if (vo != null) {
                                    goToReserve(vo);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // The exact message "该车型已租完" is the sold-out case: carSoldOut is
                                // set and the current page reloaded, so showCarTypes greys out the
                                // tapped row. Messages mentioning "取还车" get a dialog whose button
                                // only closes it, and anything else is a toast.
                                if (errorMsg.equals("该车型已租完")) {
                                    ToastHelper.showToastShort(CarTypeActivity.this, errorMsg);
                                    carSoldOut = true;
                                    loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);
                                } else if (errorMsg.contains("取还车")) {
                                    // The leading newline puts a blank line above the message;
                                    // true makes the button close the dialog instead of opening
                                    // ValidActivity.
                                    showAuthDialog("\n" + errorMsg, "确定", true);
                                } else {
                                    ToastHelper.showToastShort(CarTypeActivity.this, errorMsg);
                                }
                            }

                            @Override
                            public void onFinish() {
                                dissmissProgressDialog();
                            }
                        }
                ));
    }

    private void goToReserve(CarReserveVO vo) {
        // Passes the model id and the VO to the booking screen.
        Intent intent = new Intent(CarTypeActivity.this, CarReserveActivity.class);
        intent.putExtra("storeCarModelId", storeCarModelId + "");
        // The VO's send and take positions are overwritten with the intent locations before it is
        // passed on.
        vo.setSendCarP(originLocation);
        vo.setTakeCarP(destLocation);
        intent.putExtra("carReserveVO", vo);
        startActivity(intent);
    }

    /*获取当前车型的每日租金*/
    private void loadDayFees(final MyGridView dayFeeGrid) {
        // Requests fees for storeCarModelId over the booking dates and fills the grid of the row
        // that was expanded.
        HttpHelper.getInstance().getCarRentalApi().getCarDayFees(storeCarModelId, startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(
                        new StreamCallback() {
                            @Override
                            public void onNext(Object t) {
                                handleDayFees((CarDayFeeVO) t);
                            }

                            @Override
                            public void onStart() {
                                // CommonDialog supplies the loading dialog, stored in the shared
                                // dialog field so onFinish can dismiss it.
                                dialog = CommonDialog.getDialog(CarTypeActivity.this);
                            }

                            public void handleDayFees(CarDayFeeVO vo) {
                                if (vo != null) {
                                    // Fees are padded to 21 cells before DayFeeAdapter receives
                                    // them.
                                    DayFeeAdapter adapter = new DayFeeAdapter(CarTypeActivity.this, padDayFees(vo.getDayFees()));
                                    dayFeeGrid.setAdapter(adapter);
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastHelper.showToastShort(CarTypeActivity.this, errorMsg);
                            }

                            @Override
                            public void onFinish() {
                                dialog.dismiss();
                            }
                        }
                ));
    }

    // 用占位项把每日租金补足21格
    private List<CarDayFeeVO.DayFeesBean> padDayFees(List<CarDayFeeVO.DayFeesBean> dayFees) {
        // Adds 21 minus the list size placeholder entries, each with its day set to a fixed value,
        // to the same list passed in, which is also returned. For 7 fees it adds 14 to give 21;
        // with 21 or more it adds none.
        List<CarDayFeeVO.DayFeesBean> newList = new ArrayList<>();
        // Placeholders go into newList, not dayFees, so the loop bound stays fixed while the loop
        // runs.
        for (int i = 0; i < 21 - dayFees.size(); i++) {
            CarDayFeeVO.DayFeesBean bean = new CarDayFeeVO.DayFeesBean();
            bean.setDay("111");
            newList.add(bean);
        }
        dayFees.addAll(newList);
        return dayFees;
    }

    private void loadCarTypes(String[] shopId, final int pageIndex, String priceId, String modelId, String bandId) {
        // The parameters shadow the fields. pageIndex is final, so the callbacks see the page this
        // request asked for even if the field changes later. The sort order comes from the field.
        HttpHelper.getInstance().getCarRentalApi().getCarTypes(shopId, pageIndex, priceId, modelId, bandId, sortOrder).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new CommonSubscriber(
                        new StreamCallback() {
                            @Override
                            public void onNext(Object o) {
                                handleCarTypes((CarTypeVO) o);
                            }

                            @Override
                            public void onStart() {
                                // The full-screen loading layout appears only for plain loads, not
                                // for pull-to-refresh, load-more or the sold-out reload.
                                if (!(refreshing || loadingMore || carSoldOut)) {
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    rlLoadingFailed.setVisibility(View.GONE);
                                }
                            }

                            public void handleCarTypes(CarTypeVO vo) {
                                if (vo != null) {
                                    // The empty state applies only after a filter result: an empty
                                    // or null first page hides the list, shows llIsnull and
                                    // disables sorting, then returns before showCarTypes. A
                                    // non-empty result, or any later page, restores them.
                                    if (filterApplied) { //点击完筛选才会走第一条if
                                        if ((vo.getContent() == null || vo.getContent().size() == 0) && pageIndex == 0) {
                                            rvCartypeCartype.setVisibility(View.GONE);
                                            llIsnull.setVisibility(View.VISIBLE);
                                            llCartypeRank.setEnabled(false);
                                            return;
                                        } else {
                                            rvCartypeCartype.setVisibility(View.VISIBLE);
                                            llIsnull.setVisibility(View.GONE);
                                            llCartypeRank.setEnabled(true);
                                        }
                                    }
                                    showCarTypes(vo);
                                }

                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Errors show a toast and the failure layout, which retries from
                                // the first page when tapped.
                                ToastHelper.showToastShort(CarTypeActivity.this, errorMsg);
                                rlLoadingFailed.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                // onFinish stops the header and footer animations and hides the
                                // loading layout.
                                trlCartypeRefresh.finishHeaderAndFooter();
                                loadingLayout.setVisibility(View.GONE);
                            }
                        }
                ));
    }

    /*填充车型列表 满查时走包含的条件中*/
    private void showCarTypes(CarTypeVO vo) {
        // Null content is treated as an empty list so the size checks below work.
        List<CarTypeVO.ContentBean> content = vo.getContent() != null ? vo.getContent() : new ArrayList<CarTypeVO.ContentBean>();
        // ivCarnull appears for an empty first page; tapping it goes to shop selection.
        if (pageIndex == 0 && content.size() == 0) {
            ivCarnull.setVisibility(View.VISIBLE);
        } else {
            ivCarnull.setVisibility(View.GONE);
        }
        // The sold-out reload does not replace the list. If the saved position still exists, it
        // only flags that row and clears carSoldOut, so a sold-out error after tapping row 3 turns
        // row 3 grey with "已租满".
        if (carSoldOut && carTypeList.size() > soldOutPosition) {
            carSoldOut = false;
            carTypeList.get(soldOutPosition).setHasAvailableCar(false);
            carTypeAdapter.notifyDataSetChanged();
        } else if (pageIndex != 0 && content.size() == 0) {
            ToastHelper.showToastShort(this, "没有更多数据了");
        } else {
            // Page 0 replaces the list; later pages are appended.
            if (pageIndex == 0) {
                carTypeList.clear();
            }
            carTypeList.addAll(content);
            carTypeAdapter.notifyDataSetChanged();
        }

    }

    /*未完成实名认证 停止预订 芝麻分小于600停止预定*/
    private void showAuthDialog(String info, String btnStr, final boolean isCancelReturnCar) {
        // Builds the dialog from layout_common_dialog: the title is shown, the message goes into
        // tv_dialog_content1, and the button label comes from btnStr.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_title).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_dialog_content1);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(info);
        // The extra ll_zmpoint section is shown only for this exact message, which is used when
        // there is no identity record.
        if (info.equals("完成实名认证方可订车")) {
            view.findViewById(R.id.ll_zmpoint).setVisibility(View.VISIBLE);
        }
        Button button = (Button) view.findViewById(R.id.btn_to_product_info);
        button.setText(btnStr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isCancelReturnCar the button just closes the dialog; otherwise it opens
                // ValidActivity with isCarType, plus the user's name and card number when an
                // identity record exists.
                if (isCancelReturnCar) {
                    dialog.dismiss();
                } else {
                    Intent intent = new Intent(CarTypeActivity.this, ValidActivity.class);
                    intent.putExtra("isCarType", true);
                    if (identityInfo.getIdentity() != null) {
                        intent.putExtra("name", identityInfo.getIdentity().getUserName());
                        intent.putExtra("drivingCode", identityInfo.getIdentity().getCardNo());
                    }
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cancelable, so back or an outside tap closes it; it is stored in dialog so the close
        // icon, the button and onStop can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }


    @OnClick({R.id.ll_back, R.id.ll_cartype_filtrate, R.id.ll_cartype_rank, R.id.tv_cartype_again, R.id.rl_loading_failed, R.id.iv_carnull})
    public void onViewClicked(View view) {
        // One intent is reused by whichever branch navigates.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Both entries open the filter screen for a result; clearing the flags lets later
            // loads show the full-screen loading layout again.
            case R.id.ll_cartype_filtrate: //筛选
            case R.id.tv_cartype_again:
                loadingMore = false;
                refreshing = false;
                intent.setClass(this, CarFiltrateActivity.class);
                startActivityForResult(intent, FILTRATE_REQUEST_CODE);
                break;
            case R.id.ll_cartype_rank: //排序
                // The label names the order to pick next. When it reads "价格由低到高", the request
                // sorts "asc" and the label becomes "价格由高到低"; otherwise the request sorts "desc"
                // and the label switches back.
                if (tvCartypeContent.getText().equals("价格由低到高")) {
                    sortOrder = "asc";
                    ivCartypeRank.setImageResource(R.mipmap.icon_xzcx_bottom_gao);
                    tvCartypeContent.setText("价格由高到低");
                } else {
                    sortOrder = "desc";
                    ivCartypeRank.setImageResource(R.mipmap.icon_xzcx_bottom_di);
                    tvCartypeContent.setText("价格由低到高");
                }
                // The list is emptied before the first page reloads in the new order.
                if (carTypeList != null)
                    carTypeList.clear();
                pageIndex = 0;
                loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);
                break;
            case R.id.iv_carnull:
                // The empty-result image leads back to shop selection and closes this screen.
                intent.setClass(this, ShopSelectActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_loading_failed:
                // Retries from the first page with the current filters and sort.
                pageIndex = 0;
                loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);
                break;
        }
    }



    /*筛选返回车型id值*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful filter result that carries data is applied.
        if (FILTRATE_REQUEST_CODE == requestCode && resultCode == RESULT_OK && data != null) {
            priceId = data.getStringExtra("priceId");
            modelId = data.getStringExtra("modelId");
            // The brand id comes from the "bandId" extra.
            brandId = data.getStringExtra("bandId");
            // filterApplied enables the empty-state handling in loadCarTypes; the page and sort
            // are reset before reloading.
            filterApplied = true;
            pageIndex = 0;
            sortOrder = null;
            loadCarTypes(shopIds, pageIndex, priceId, modelId, brandId);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses whichever dialog the shared field holds, so it does not stay open once the
        // screen is no longer visible.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
