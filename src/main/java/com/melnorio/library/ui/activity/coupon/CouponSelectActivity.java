/*
 * Shows a list of coupons passed in by the caller, lets the user pick one or choose to use none,
 * and returns the pick as the activity result. onCreate runs initData before initViews, so the
 * adapter wraps a list that already ends with the extra no-coupon row. Each row is drawn by
 * bindCouponItem, which reads the shared selectedCoupon and orderMoney fields. Tapping a row's
 * selector replaces selectedCoupon and redraws every row so that only the matching row shows as
 * selected. The complete button returns selectedCoupon with RESULT_OK, while the back button
 * finishes without setting a result.
 */
package com.melnorio.library.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.bean.CouponTypeEnum;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.ui.activity.base.BaseActivity;

import java.util.ArrayList;

public class CouponSelectActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.ll_back)
    LinearLayout llBack;



    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R2.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R2.id.rv_coupon_list)
    RecyclerView rvCouponList;
    @BindView(R2.id.sv_content)
    NestedScrollView svContent;

    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;

    private CommonAdapter<CouponAvailableListVO.CouponDetailListsBean> couponAdapter;

    /**
     * Intent extra keys shared with callers: the coupon list, the preselected coupon bean and the
     * order total as a float.
     */
    public static final String COUPON_LIST_EXTRA = "couponList";
    public static final String SELECT_COUPON_ID_EXTRA = "selectCouponId";
    public static final String ORDER_MONEY_EXTRA = "orderMoney";

    /**
     * Zero is the default when the extra is missing, and it turns off the minimum-spend check in
     * bindCouponItem, so every typed coupon is selectable.
     */
    private float orderMoney = 0;//订单总额
    /**
     * 已选优惠券
     */
    private CouponAvailableListVO.CouponDetailListsBean selectedCoupon = new CouponAvailableListVO.CouponDetailListsBean();

    /**
     * Replaced in initData by the list from the intent; after that its last element is the
     * no-coupon placeholder, and bindCouponItem finds that row by its position.
     */
    private ArrayList<CouponAvailableListVO.CouponDetailListsBean> couponList = new ArrayList<>();//优惠券列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        ButterKnife.bind(this);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // initData must run before initViews: the adapter is built over couponList, so the list
        // must already be the one from the intent with the placeholder added.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wired by the view binding class to both the back view and the complete view.
     */
    @OnClick({R2.id.ll_back, R2.id.tv_right_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_right_title) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            // The whole selected bean goes back under this key; if the placeholder row was picked,
            // its couponId is -1.
            intent.putExtra(SELECT_COUPON_ID_EXTRA, selectedCoupon);
            intent.putExtras(mBundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initViews() {
        setStatusBar();

        tvTitle.setText(getString(R.string.coupon_select));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText(getString(R.string.comment_complete));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvCouponList.setLayoutManager(manager);
        // The adapter holds the same list object as couponList, so the placeholder appended in
        // initData appears as its last row.
        couponAdapter = new CommonAdapter<CouponAvailableListVO.CouponDetailListsBean>(getContext(), couponList, R.layout.item_coupon_select) {

            @Override
            protected void convert(ViewHolder holder, CouponAvailableListVO.CouponDetailListsBean bean, int position) {
                CouponSelectActivity.this.bindCouponItem(holder, bean, position);
            }

        };
        rvCouponList.setAdapter(couponAdapter);
    }


    /**
     * Each row is one of two layouts, chosen by position: the last position shows the no-coupon
     * selector and every other position shows a coupon card. A card is greyed and locked when its
     * minimum spend exceeds a non-zero order total.
     */
    private void bindCouponItem(ViewHolder holder, final CouponAvailableListVO.CouponDetailListsBean bean, int position) {
        holder.getView(R.id.ll_coupon_list_item).setBackgroundColor(getResources().getColor(R.color.col6));
        //不使用优惠券
        if (position == couponList.size() - 1) {
            //显示不使用优惠券的视图，隐藏使用优惠券的视图
            holder.getView(R.id.ll_no_use_coupon_info).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_coupon_info).setVisibility(View.GONE);

            // This matches both the placeholder picked on this screen and a preselected bean from
            // the caller whose id is -1.
            if (selectedCoupon.getCouponId() == -1) {
                holder.getView(R.id.iv_no_use_coupon_select).setSelected(true);
            } else {
                holder.getView(R.id.iv_no_use_coupon_select).setSelected(false);
            }
            holder.getView(R.id.iv_no_use_coupon_select).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping makes the placeholder the selection; a full refresh is needed
                    // because the previously selected row must also redraw as unselected.
                    selectedCoupon = bean;
                    couponAdapter.notifyDataSetChanged();
                }
            });
        } else {
            //隐藏不使用优惠券的视图，显示使用优惠券的视图
            holder.getView(R.id.ll_no_use_coupon_info).setVisibility(View.GONE);
            holder.getView(R.id.rl_coupon_info).setVisibility(View.VISIBLE);
            //如果优惠券类型不为空
            if (!TextUtils.isEmpty(bean.getCouponType())) {
                //如果最低消费金额大于订单总额（且订单总额不为0）则不能使用
                if (!(bean.getLowConsumeAmount() <= orderMoney) && orderMoney != 0) {
                    holder.getView(R.id.tv_money_unit).setSelected(false);
                    holder.getView(R.id.tv_discount_unit).setSelected(false);
                    holder.getView(R.id.tv_coupon).setSelected(false);
                    holder.getView(R.id.tv_coupon_name).setSelected(false);
                    holder.getView(R.id.tv_coupon_limit).setSelected(false);
                    holder.getView(R.id.tv_coupon_valid_date).setSelected(false);

                    holder.getView(R.id.iv_get_coupon).setVisibility(View.GONE);
                    holder.getView(R.id.iv_coupon_select).setVisibility(View.VISIBLE);
                    // Disabling the selector keeps the click listener set further down from firing
                    // for this row.
                    holder.getView(R.id.iv_coupon_select).setEnabled(false);
                    holder.getView(R.id.iv_coupon_select).setClickable(false);

                } else {
                    holder.getView(R.id.tv_money_unit).setSelected(true);
                    holder.getView(R.id.tv_discount_unit).setSelected(true);
                    holder.getView(R.id.tv_coupon).setSelected(true);
                    holder.getView(R.id.tv_coupon_name).setSelected(true);
                    holder.getView(R.id.tv_coupon_limit).setSelected(true);
                    holder.getView(R.id.tv_coupon_valid_date).setSelected(true);

                    holder.getView(R.id.iv_get_coupon).setVisibility(View.GONE);
                    holder.getView(R.id.iv_coupon_select).setVisibility(View.VISIBLE);

                    holder.getView(R.id.iv_coupon_select).setClickable(true);
                    holder.getView(R.id.iv_coupon_select).setEnabled(true);

                    // Ids are compared, not references, so a preselected bean passed in by the
                    // caller still matches its row in the list.
                    if (bean.getCouponId() == selectedCoupon.getCouponId()) {
                        holder.getView(R.id.iv_coupon_select).setSelected(true);
                    } else {
                        holder.getView(R.id.iv_coupon_select).setSelected(false);
                    }

                }
                //判断优惠券类型
                if (bean.getCouponType().equals(CouponTypeEnum.discount.name())) {
                    //折扣券
                    holder.getView(R.id.tv_money_unit).setVisibility(View.GONE);
                    holder.getView(R.id.tv_discount_unit).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(bean.getAmount()));
                } else {
                    //满减优惠券
                    holder.getView(R.id.tv_money_unit).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_discount_unit).setVisibility(View.GONE);
                    holder.setText(R.id.tv_coupon, FloatUtil.floatToPriceString(bean.getAmount()));
                }

                //优惠券名称
                if (!TextUtils.isEmpty(bean.getCouponName())) {
                    holder.setText(R.id.tv_coupon_name, bean.getCouponName());
                }
                //使用限制
                if (!TextUtils.isEmpty(bean.getConsumeRule())) {
                    // The limit text appears only for the rule "limited" with a positive minimum.
                    // For example, a minimum of 50 fills the coupon_limit format with 50 formatted
                    // as a price, while a minimum of 0 or any other rule shows the no-limit text.
                    if (bean.getConsumeRule().equals("limited") && bean.getLowConsumeAmount() > 0) {
                        holder.setText(R.id.tv_coupon_limit, String.format(getString(R.string.coupon_limit), FloatUtil.floatToPriceString(bean.getLowConsumeAmount())));
                    } else {
                        holder.setText(R.id.tv_coupon_limit, getString(R.string.coupon_no_limit));
                    }

                }

                //有效期展示
                holder.setText(R.id.tv_coupon_valid_date, DateUtils.getTimeAndDate(Long.valueOf(bean.getExpireBegin()), "yyyy.MM.dd") + "-" + DateUtils.getTimeAndDate(Long.valueOf(bean.getExpireEnd()), "yyyy.MM.dd"));

                // Attached to every typed row, disabled ones included; picking a coupon stores its
                // bean and redraws all rows.
                holder.getView(R.id.iv_coupon_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedCoupon = bean;
                        couponAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private void initData() {
        // A missing preselection falls back to an empty bean, so later getCouponId calls always
        // have an object to read.
        selectedCoupon = getIntent().getParcelableExtra(SELECT_COUPON_ID_EXTRA);
        couponList = getIntent().getParcelableArrayListExtra(COUPON_LIST_EXTRA);
        orderMoney = getIntent().getFloatExtra(ORDER_MONEY_EXTRA, 0);

        if (selectedCoupon == null) {
            selectedCoupon = new CouponAvailableListVO.CouponDetailListsBean();
        }
        //添加一条不使用优惠券的数据
        CouponAvailableListVO.CouponDetailListsBean bean = new CouponAvailableListVO.CouponDetailListsBean();
        bean.setCouponId(-1);
        // If the intent held no list, couponList stays null and no placeholder is added.
        if (couponList != null)
            couponList.add(bean);
    }
}
