/*
 * Shows one coupon's details from a parcelable passed in the intent and uses the coupon's status
 * to set up the action button. onCreate binds the views, reads the coupon and its status in
 * loadCouponFromIntent, then fills the screen in showCouponDetail. That order matters because
 * showCouponDetail reads both fields. The help icon opens a web page with the coupon rules. The
 * action button works only for unused coupons and opens a merchant screen, named by class, chosen
 * from the coupon's merchant type.
 */
package com.melnorio.library.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.util.FloatUtil;
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.constant.UrlConstant;
import com.melnorio.library.bean.CouponStatusEnum;
import com.melnorio.library.http.vo.CouponListVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.webview.WebViewActivity;

public class CouponDetailInfoActivity extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.ll_more)
    LinearLayout llMore;
    @BindView(R2.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R2.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_discount_unit)
    TextView tvDiscountUnit;
    @BindView(R2.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R2.id.tv_coupon_from)
    TextView tvCouponFrom;
    @BindView(R2.id.tv_coupon_valid_date)
    TextView tvCouponValidDate;
    @BindView(R2.id.btn_coupon)
    Button btnCoupon;
    @BindView(R2.id.tv_coupon_scope)
    TextView tvCouponScope;
    @BindView(R2.id.tv_coupon_intro)
    TextView tvCouponIntro;

    /**
     * Set once in loadCouponFromIntent; read by both the display code and the click handler.
     */
    private CouponListVO.ContentBean coupon;
    /**
     * Derived from the coupon's status code. It decides the button's label, its background and
     * whether a tap leads anywhere.
     */
    private CouponStatusEnum couponStatus;

    /**
     * Intent extra key under which callers put the parcelable coupon.
     */
    public static final String EXTRA_COUPON_INFO="couponInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail_info);
        ButterKnife.bind(this);
        AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        // Must run before showCouponDetail, which reads coupon and couponStatus.
        loadCouponFromIntent();
        showCouponDetail();
    }

    private void showCouponDetail() {
        setStatusBar();
        tvTitle.setText(getString(R.string.coupon_detail_info));
        // The header's more area is shown here with a question-mark icon; tapping it opens the
        // rules page in onViewClicked.
        llMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.icon_questionmark);
        // With no coupon only the header is set up. Every field below keeps its layout default, as
        // does any field whose source string is empty.
        if (coupon != null) {
            if(!TextUtils.isEmpty(coupon.getCouponName())){
                tvCouponName.setText(coupon.getCouponName());
            }

            // Any non-empty type other than "cash" is treated as a discount: the same amount text
            // is shown, but with the discount unit instead of the money unit. An empty type leaves
            // both unit views as laid out.
            if (!TextUtils.isEmpty(coupon.getCouponType())) {
                if (coupon.getCouponType().equals("cash")) {
                    tvMoneyUnit.setVisibility(View.VISIBLE);
                    tvDiscountUnit.setVisibility(View.GONE);
                    tvCoupon.setText(FloatUtil.floatToPriceString(coupon.getAmount()));
                } else { //折扣类型
                    tvMoneyUnit.setVisibility(View.GONE);
                    tvDiscountUnit.setVisibility(View.VISIBLE);
                    tvCoupon.setText(FloatUtil.floatToPriceString(coupon.getAmount()));
                }
            }

            if(!TextUtils.isEmpty(coupon.getSource())){
                // The minimum-spend text is used only when the rule is exactly "limited" and
                // lowConsumeAmount is above zero. For example, rule "limited" with 0, or rule
                // "none" with 50, both fall back to the plain source text. Rule "limited" with 50
                // fills coupon_from1 with the source and the formatted 50.
                if(TextUtils.isEmpty(coupon.getConsumeRule())||!coupon.getConsumeRule().equals("limited")||coupon.getLowConsumeAmount()<=0){
                    tvCouponFrom.setText(String.format(getString(R.string.coupon_from), coupon.getSource()));
                }else {
                    tvCouponFrom.setText(String.format(getString(R.string.coupon_from1), coupon.getSource(),
                            FloatUtil.floatToPriceString(coupon.getLowConsumeAmount())));
                }
            }

            // The validity range is the begin and end values parsed as longs, each formatted as
            // yyyy.MM.dd and joined by a hyphen.
            tvCouponValidDate.setText(String.format("%s-%s",
                    DateUtils.getTimeAndDate(Long.valueOf(coupon.getExpireBegin()), "yyyy.MM.dd"),
                    DateUtils.getTimeAndDate(Long.valueOf(coupon.getExpireEnd()), "yyyy.MM.dd")));

            // wait, expired and used all get the same inactive background and become
            // non-clickable, differing only in label. unused gets the active background and is
            // made clickable. Any other status leaves the button as laid out.
            switch (couponStatus) {
                case wait:
                    btnCoupon.setText(getString(R.string.coupon_no_start));
                    btnCoupon.setBackground(getResources().getDrawable(R.mipmap.btn_wks));
                    btnCoupon.setClickable(false);
                    break;
                case expired:
                    btnCoupon.setText(getString(R.string.coupon_expired));
                    btnCoupon.setBackground(getResources().getDrawable(R.mipmap.btn_wks));
                    btnCoupon.setClickable(false);
                    break;
                case used:
                    btnCoupon.setText(getString(R.string.coupon_used));
                    btnCoupon.setBackground(getResources().getDrawable(R.mipmap.btn_wks));
                    btnCoupon.setClickable(false);
                    break;
                case unused:
                    btnCoupon.setText(getString(R.string.coupon_use));
                    btnCoupon.setBackground(getResources().getDrawable(R.mipmap.btn_ljsy));
                    btnCoupon.setClickable(true);
                    break;
                default:
                    break;
            }

            if(!TextUtils.isEmpty(coupon.getUseScope())){
                tvCouponScope.setText(coupon.getUseScope());
            }

            if(!TextUtils.isEmpty(coupon.getUseExplain())){
                tvCouponIntro.setText(coupon.getUseExplain());
            }

        }
    }

    /**
     * Reads the coupon stored under EXTRA_COUPON_INFO and maps its status code to a
     * CouponStatusEnum through getStatusByCode.
     */
    private void loadCouponFromIntent() {
        coupon = (CouponListVO.ContentBean) getIntent().getParcelableExtra(EXTRA_COUPON_INFO);
        couponStatus = CouponStatusEnum.getStatusByCode(coupon.getStatusCode());
    }

    /**
     * One handler for back, help and the action button, told apart by view id. The comparisons use
     * R ids, which are the values the views carry at runtime, while the annotation uses R2.
     */
    @OnClick({R2.id.ll_back, R2.id.ll_more, R2.id.btn_coupon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_more) {
            Intent intent = new Intent();
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.coupon_intro));
            // The help page is a WebViewActivity given a title extra and a URL built from a fixed
            // host plus COUPON_RULE_URL.
            intent.putExtra("url", "http://m.travel.example" + UrlConstant.COUPON_RULE_URL);
            startActivity(intent);
        } else if (id == R.id.btn_coupon) {
            // Repeats the button's clickability rule in code: only an unused coupon navigates.
            if(couponStatus==CouponStatusEnum.unused){
                Intent intent = new Intent();
                // A merchant screen opens only when merchantType is non-empty and poiId is
                // positive; poiId is passed as a string "id" extra. Example: type "hotel" with
                // poiId 42 opens the hotel screen with id "42". An unmatched type such as "ticket"
                // does nothing.
                if(!TextUtils.isEmpty(coupon.getMerchantType())&&coupon.getPoiId()>0){
                    if("shopping".equals(coupon.getMerchantType())){
                        intent.setClassName(context, "com.melnorio.travel.mall.ui.activity.mall.ShopActivity");
                        intent.putExtra("id", String.valueOf(coupon.getPoiId()));
                        startActivity(intent);
                    }else if("hotel".equals(coupon.getMerchantType())){
                        intent.setClassName(context, "com.melnorio.travel.ui.activity.serve.HotelActivity");
                        intent.putExtra("id", String.valueOf(coupon.getPoiId()));
                        startActivity(intent);
                    }else if("food".equals(coupon.getMerchantType())){
                        intent.setClassName(context, "com.melnorio.travel.ui.activity.serve.FoodActivity");
                        intent.putExtra("id", String.valueOf(coupon.getPoiId()));
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
