/*
 * Shows mall orders filtered by status: a radio group of five tabs, each with an indicator view,
 * drives one MallOrderListFragment hosted in frame_content. The starting tab comes from the
 * intent's "status" extra, mapped to a MallOrderTypeEnum, and its status code goes to the fragment
 * as its "status" argument. Later tab changes push the new code through setStatus. onCreate runs
 * initOrderType before initViews, and initViews selects the starting tab before it registers the
 * listener.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.bean.MallOrderTypeEnum;
import com.melnorio.travel.mall.ui.fragment.order.MallOrderListFragment;

/**
 * Acts as the listener for its own radio group; the listener is registered only in initViews.
 */
public class MallOrderListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_wait_pay)
    RadioButton rbWaitPay;
    @BindView(R.id.rb_wait_post)
    RadioButton rbWaitPost;
    @BindView(R.id.rb_wait_receive)
    RadioButton rbWaitReceive;
    @BindView(R.id.rb_wait_comment)
    RadioButton rbWaitComment;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.view_wait_pay)
    View viewWaitPay;
    @BindView(R.id.view_wait_post)
    View viewWaitPost;
    @BindView(R.id.view_wait_receive)
    View viewWaitReceive;
    @BindView(R.id.view_wait_comment)
    View viewWaitComment;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    /**
     * Current filter: set from the intent first, then replaced on each tab change; its status code
     * is what the fragment receives.
     */
    private MallOrderTypeEnum orderType;
    /**
     * Either a fragment restored by the fragment manager after recreation or one created in
     * initViews; onCheckedChanged calls it without a null check.
     */
    private MallOrderListFragment orderListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_mall_order_list);
        ButterKnife.bind(this);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // initOrderType must come first, because initViews switches on orderType and reads its
        // status code, so a null field there would throw.
        initOrderType();
        initViews();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // The back area just closes the screen; no result is set.
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All indicators are hidden first so at most one shows afterwards. For example, checking
        // rb_wait_post leaves only viewWaitPost visible and sends the ORDER_TYPE_WAIT_POST code to
        // the fragment.
        viewAll.setVisibility(View.INVISIBLE);
        viewWaitPay.setVisibility(View.INVISIBLE);
        viewWaitPost.setVisibility(View.INVISIBLE);
        viewWaitReceive.setVisibility(View.INVISIBLE);
        viewWaitComment.setVisibility(View.INVISIBLE);
        if (checkedId == com.melnorio.mall.R.id.rb_all) {
            orderType = MallOrderTypeEnum.ORDER_TYPE_ALL;
            viewAll.setVisibility(View.VISIBLE);
        } else if (checkedId == com.melnorio.mall.R.id.rb_wait_pay) {
            orderType = MallOrderTypeEnum.ORDER_TYPE_WAIT_PAID;
            viewWaitPay.setVisibility(View.VISIBLE);
        } else if (checkedId == com.melnorio.mall.R.id.rb_wait_post) {
            orderType = MallOrderTypeEnum.ORDER_TYPE_WAIT_POST;
            viewWaitPost.setVisibility(View.VISIBLE);
        } else if (checkedId == com.melnorio.mall.R.id.rb_wait_receive) {
            orderType = MallOrderTypeEnum.ORDER_TYPE_WAIT_RECEIVE;
            viewWaitReceive.setVisibility(View.VISIBLE);
        } else if (checkedId == com.melnorio.mall.R.id.rb_wait_comment) {
            orderType = MallOrderTypeEnum.ORDER_TYPE_WAIT_COMMENT;
            viewWaitComment.setVisibility(View.VISIBLE);
        }
        // If checkedId matches no tab, such as -1 when the group is cleared, orderType keeps its
        // previous value, that code is sent again and all indicators stay hidden.
        orderListFragment.setStatus(orderType.getOrderStatusCode());
    }


    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(com.melnorio.mall.R.string.commodity_shopping_list_title));
        viewAll.setVisibility(View.INVISIBLE);
        viewWaitPay.setVisibility(View.INVISIBLE);
        viewWaitPost.setVisibility(View.INVISIBLE);
        viewWaitReceive.setVisibility(View.INVISIBLE);
        viewWaitComment.setVisibility(View.INVISIBLE);
        // Any type other than the four waiting states falls to the default branch and selects the
        // all tab.
        switch (orderType) {
            case ORDER_TYPE_WAIT_PAID:
                // check runs while no listener is set, so this selection does not call
                // onCheckedChanged, which would call setStatus on a fragment that does not exist
                // yet.
                rgType.check(rbWaitPay.getId());
                viewWaitPay.setVisibility(View.VISIBLE);
                break;
            case ORDER_TYPE_WAIT_POST:
                rgType.check(rbWaitPost.getId());
                viewWaitPost.setVisibility(View.VISIBLE);
                break;
            case ORDER_TYPE_WAIT_RECEIVE:
                rgType.check(rbWaitReceive.getId());
                viewWaitReceive.setVisibility(View.VISIBLE);
                break;
            case ORDER_TYPE_WAIT_COMMENT:
                rgType.check(rbWaitComment.getId());
                viewWaitComment.setVisibility(View.VISIBLE);
                break;
            default:
                rgType.check(rbAll.getId());
                viewAll.setVisibility(View.VISIBLE);
                break;
        }
        rgType.setOnCheckedChangeListener(this);
        // After recreation the fragment manager restores the fragment into frame_content, so it is
        // reused instead of adding a second one; the restored instance keeps its earlier arguments
        // and is not given the current orderType.
        if (getSupportFragmentManager().findFragmentById(com.melnorio.mall.R.id.frame_content) instanceof MallOrderListFragment) {
            orderListFragment = (MallOrderListFragment) getSupportFragmentManager().findFragmentById(com.melnorio.mall.R.id.frame_content);
            return;
        }
        orderListFragment = new MallOrderListFragment();
        Bundle args = new Bundle();
        // The fragment gets its first status from this argument, which uses the same key as the
        // intent extra.
        args.putString("status", orderType.getOrderStatusCode());
        orderListFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(com.melnorio.mall.R.id.frame_content, orderListFragment).commit();
    }

    private void initOrderType() {
        String typecode = getIntent().getStringExtra("status");
        // A null or empty extra becomes an empty string before the lookup, so getOrderType never
        // receives null from here.
        orderType = MallOrderTypeEnum.getOrderType(TextUtils.isEmpty(typecode) ? "" : typecode);
    }


}
