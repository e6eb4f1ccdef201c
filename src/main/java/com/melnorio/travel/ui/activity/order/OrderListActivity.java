/*
 * Shows the traveller's orders as five swipeable tabs, each backed by its own fragment page, with
 * a tab strip above the pager. onCreate binds the views with ButterKnife and then runs initView,
 * which fills two parallel lists of titles and fragments, gives the fragments to a pager adapter
 * and builds the tab strip over the same pager. A caller can open a given tab by putting an
 * "index" extra in the starting intent. A separate contact dialog offers an in-app chat or a phone
 * call, and closes after either choice.
 */
package com.melnorio.travel.ui.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.magicindicator.MagicIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ColorTransitionPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigator;
import com.melnorio.common.magicindicator.commonnavigator.CommonNavigatorAdapter;
import com.melnorio.common.magicindicator.commonnavigator.IPagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.IPagerTitleView;
import com.melnorio.common.magicindicator.commonnavigator.LinePagerIndicator;
import com.melnorio.common.magicindicator.commonnavigator.ViewPagerHelper;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.pager.FragmentListPagerAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.fragment.order.OrderAllFragment;
import com.melnorio.travel.ui.fragment.order.OrderHandleFragment;
import com.melnorio.travel.ui.fragment.order.OrderPayFragment;
import com.melnorio.travel.ui.fragment.order.OrderTravelingFragment;
import com.melnorio.travel.ui.fragment.order.OrderWaitedFragment;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity{


    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate through
     * OrderListActivity_ViewBinding, so each id must exist in activity_order_list or binding
     * fails.
     */
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Looked up by hand in initView with the same view_pager id as viewPager, so both fields refer
     * to one ViewPager; the tab strip and the tab clicks drive this one.
     */
    private ViewPager contentPager;
    @BindView(R.id.activity_order_list)
    LinearLayout activityOrderList;

    /**
     * Holds the dialog from the latest showContactDialog call; the button listeners read this
     * field when tapped, so they dismiss whichever dialog was created last.
     */
    AlertDialog contactDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks views up in it, and binding must
        // happen before initView, which uses the bound fields.
        setContentView(R.layout.activity_order_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        ButterKnife.bind(this);

        initView();
    }

    /**
     * titles and fragments are parallel lists: the title at index i labels the page at index i, so
     * any new tab must be added to both at the same position.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void initView() {

        setStatusBar();
        tvTitle.setText(getString(R.string.travel_order_list_title));

        titles.add(getString(R.string.travel_order_list_all));
        titles.add(getString(R.string.travel_order_list_unconfirmed));
        titles.add(getString(R.string.travel_order_list_unpay));
        titles.add(getString(R.string.travel_order_list_pay));
        titles.add(getString(R.string.travel_order_list_traveling));

        // 返回
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments.add(new OrderAllFragment());
        fragments.add(new OrderHandleFragment());
        fragments.add(new OrderPayFragment());
        fragments.add(new OrderWaitedFragment());
        fragments.add(new OrderTravelingFragment());

        // The adapter pages over the fragments list in the order it was filled, which is the same
        // order as the titles.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, this);

        contentPager = (ViewPager) findViewById(R.id.view_pager);
        contentPager.setAdapter(adapter);

        // The tab strip is built only after contentPager has its adapter, because its title clicks
        // and ViewPagerHelper.bind both act on contentPager.
        initMagicIndicator();

        // 从其他页面过来指定到哪个TAB
        int pageIndex = getIntent().getIntExtra("index", 0);
        // Zero is already the pager's first page, so only other values move it; ViewPager clamps
        // an index past the last page, so for example 9 opens the fifth tab.
        if (0 != pageIndex) {

            contentPager.setCurrentItem(pageIndex);
        }

    }


    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Counts tabs from the titles list, so the strip shows exactly as many titles as
                // were added in initView.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context,final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#00bbbb"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#00bbbb"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                float weightScale = 1f;

                switch (index){
                    case 0:
                        weightScale = 0.8f;
                        break;
                    case 1:
                        weightScale = 1.2f;
                        break;
                    case 2:
                        weightScale = 1.5f;
                        break;
                    case 3:
                        weightScale = 1.2f;
                        break;
                    case 4:
                        weightScale = 1.2f;
                        break;

                }

                return weightScale;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, contentPager);
    }


    /**
     * 显示联系对话框
     */
    public void showContactDialog() {
        // Inflated with no parent view; the dialog becomes its container once setView attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_contact_us, null);
        ImageView imgCancel = (ImageView) view.findViewById(R.id.iv_close);
        Button btnServer = (Button) view.findViewById(R.id.btn_server);
        Button btnPhone = (Button) view.findViewById(R.id.btn_phone);

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDialog.dismiss();
            }
        });
        btnServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动一个会话
                startChat();
                contactDialog.dismiss();
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                PhoneCallUtil.doPhoneDialog(OrderListActivity.this, "0000-00000000");
                contactDialog.dismiss();
            }
        });

        // contactDialog is assigned before show, so the field is already set by the time any
        // button in the inflated view can be tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        contactDialog = builder.create();
        contactDialog.show();
    }


    /**
     * 启动一个会话
     */
    private void startChat() {
        ChatStartHelper.toChat(OrderListActivity.this);
    }
}
