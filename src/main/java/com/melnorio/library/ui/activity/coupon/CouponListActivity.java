/*
 * Hosts a coupon list fragment under three radio tabs (unused, used and expired) and tells the
 * fragment which status to show. onCreate binds the views, reads the "from" extra, then sets up
 * the tabs and the fragment. The fragment is created with the initial status and the from value as
 * arguments, or reused if the fragment manager already holds one in frame_content. Each tab change
 * moves the underline and passes the new status to that same fragment instance.
 */
package com.melnorio.library.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.bean.CouponStatusEnum;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.fragment.coupon.CouponListFragment;

public class CouponListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.ll_more)
    LinearLayout llMore;
    @BindView(R2.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R2.id.iv_shopping_trolley)
    ImageView ivShoppingTrolley;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.ll_shopping_trolley)
    LinearLayout llShoppingTrolley;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.rb_unused)
    RadioButton rbUnused;
    @BindView(R2.id.rb_used)
    RadioButton rbUsed;
    @BindView(R2.id.rb_expired)
    RadioButton rbExpired;
    @BindView(R2.id.rg_type)
    RadioGroup rgType;
    @BindView(R2.id.view_unused)
    View viewUnused;
    @BindView(R2.id.view_used)
    View viewUsed;
    @BindView(R2.id.view_expired)
    View viewExpired;
    @BindView(R2.id.ll_line)
    LinearLayout llLine;
    @BindView(R2.id.frame_content)
    FrameLayout frameContent;

    /**
     * Only onCheckedChanged changes this, and it is not read from the intent, so initViews finds
     * unused here.
     */
    private CouponStatusEnum couponStatus = CouponStatusEnum.unused;
    private CouponListFragment couponListFragment;

    /**
     * The "from" extra, default 1, passed on only through the fragment's arguments.
     */
    private int fromType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        AndroidBug54971Workaround(this.findViewById(android.R.id.content));

        // Must run before initViews, which puts fromType into the fragment's arguments.
        readIntentExtras();
        initViews();
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // All three underlines are hidden first so that only the checked tab's underline shows.
        viewUnused.setVisibility(View.INVISIBLE);
        viewUsed.setVisibility(View.INVISIBLE);
        viewExpired.setVisibility(View.INVISIBLE);

        if (i == R.id.rb_unused) {
            couponStatus = CouponStatusEnum.unused;
            viewUnused.setVisibility(View.VISIBLE);
        } else if (i == R.id.rb_used) {
            couponStatus = CouponStatusEnum.used;
            viewUsed.setVisibility(View.VISIBLE);
        } else if (i == R.id.rb_expired) {
            couponStatus = CouponStatusEnum.expired;
            viewExpired.setVisibility(View.VISIBLE);
        }
        // Runs on every change. If the checked id matches no tab, the previous status is sent
        // again.
        couponListFragment.setStatus(couponStatus);
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.coupon_title));
        viewUnused.setVisibility(View.INVISIBLE);
        viewUsed.setVisibility(View.INVISIBLE);
        viewExpired.setVisibility(View.INVISIBLE);
        // The radio is checked before the listener is attached below, so this does not call
        // onCheckedChanged while the fragment does not yet exist.
        switch (couponStatus) {
            case unused:
                rgType.check(rbUnused.getId());
                viewUnused.setVisibility(View.VISIBLE);
                break;
            case used:
                rgType.check(rbUsed.getId());
                viewUsed.setVisibility(View.VISIBLE);
                break;
            case expired:
                rgType.check(rbExpired.getId());
                viewExpired.setVisibility(View.VISIBLE);
                break;
            default:
                rgType.check(rbUnused.getId());
                viewUnused.setVisibility(View.VISIBLE);
                break;
        }
        rgType.setOnCheckedChangeListener(this);

        // After recreation the fragment manager restores the fragment into frame_content. Reusing
        // it avoids adding a second copy, and the restored fragment keeps its earlier arguments.
        couponListFragment = (CouponListFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (couponListFragment != null) {
            return;
        }
        couponListFragment = new CouponListFragment();
        Bundle b = new Bundle();
        // Status is stored as a Serializable under "status" and the source under "from".
        b.putSerializable("status", couponStatus);
        b.putInt("from",fromType);
        couponListFragment.setArguments(b);
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content, couponListFragment).commit();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        fromType=intent.getIntExtra("from",1);
    }
}
