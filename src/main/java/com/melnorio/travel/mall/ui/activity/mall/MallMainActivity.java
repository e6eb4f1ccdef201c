/*
 * Hosts a pager of three fragments (MallMainFragment, ShoppingCartFragment, MallMeFragment) that a
 * TabLayout with custom tab views drives, and hooks up customer-service chat through the Udesk
 * SDK. onCreate inflates the layout, binds views with ButterKnife, builds the tabs, and registers
 * a signed-in user with the SDK. The inner pager adapter reads the activity's fragments list, so
 * that list must be filled before the adapter is set. New chat notices arrive in OnNewMsgNotice
 * and become a sticky MsgPointCommand on the RxBus, and onDestroy undoes both the SDK binding and
 * the sticky events. What the back key does depends on which app the code runs in.
 */
package com.melnorio.travel.mall.ui.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.messagemanager.UdeskMessageManager;
import cn.udesk.model.MsgNotice;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.ui.fragment.home.MallMainFragment;
import com.melnorio.travel.mall.ui.fragment.home.MallMeFragment;
import com.melnorio.travel.mall.ui.fragment.home.ShoppingCartFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallMainActivity extends BaseActivity {
    /**
     * Bound fields stay package-private because MallMainActivity_ViewBinding assigns them
     * directly; making one private would break that binding.
     */
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    public static final int DEFAULT_INDEX = 2;
    /**
     * Filled once in initTabs in page order 0 to 2. MallPagerAdapter.getItem reads it by position,
     * so its size must match the adapter's pageCount of 3.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R2.id.loadingBar)
    ProgressBar loadingBar;

    @BindView(R2.id.textView2)
    TextView textView2;

    @BindView(R2.id.loadingLayout)
    RelativeLayout loadingLayout;

    @BindView(R2.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;

    @BindView(R2.id.ll_status)
    LinearLayout llStatus;

    @BindView(R2.id.bottom_divider)
    LinearLayout bottomDivider;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_main);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come after setContentView, since views are looked up in the inflated
        // layout, and before initTabs, which uses viewPager and tabLayout.
        ButterKnife.bind(this);
        initTabs();
        initUdesk();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 初始化tabLayout
     */
    private void initTabs() {
        // Called first, but the height change itself runs later from the view's message queue.
        adjustStatusBarHeight();
        fragments.add(new MallMainFragment());
        fragments.add(new ShoppingCartFragment());
        fragments.add(new MallMeFragment());
        MallPagerAdapter pagerAdapter = new MallPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the page count minus one, so all three fragments stay attached
        // while the user swipes and none is destroyed and recreated.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per page from getPageTitle, which is why custom views
        // can only be attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
        // The listener is added afterwards and no selection callback fires for the initial page,
        // so the first tab's custom view is marked selected by hand to show its selected state.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Page 0 is open to everyone. Any other tab sends a signed-out user to the login
                // page, and the tab itself stays selected.
                if (tab.getPosition() == 0) {
                    return;
                }

                if (!CommonUtil.isLogin(MallMainActivity.this)) {
                    CommonUtil.toLoginPage(MallMainActivity.this);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 调整状态栏高度
     */
    private void adjustStatusBarHeight() {
        final ViewGroup statusBar = findViewById(R.id.ll_status);
        // post defers the resize until the view is attached, so getLayoutParams returns the params
        // its parent assigned.
        statusBar.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = getStatusBarHeight();
                // The cast assumes ll_status sits inside a LinearLayout; a parent of another type
                // would throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
                layoutParams.height =  statusBarHeight;
                statusBar.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Scrolls with animation; index is expected within 0..2, the adapter's page range.
     */
    public void selectPage(int index){
        viewPager.setCurrentItem(index,true);
    }

    /**
     * An inner, non-static class, so it can read the activity's fragments list and call getString.
     */
    public class MallPagerAdapter extends FragmentPagerAdapter {
        final int pageCount = 3;
        /**
         * Both arrays are indexed by page position and hold one entry per page, in the same order
         * as fragments.
         */
        private String tabTitles[];
        private int tabIcons[];
        private Context context;

        MallPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            tabTitles = new String[]
                    {
                            getString(R.string.mall_main_home),
                            getString(R.string.mall_main_shopping_trolley),
                            getString(R.string.mall_main_me)
                    };
            tabIcons = new int[]
                    {
                            R.drawable.tab_mall_main,
                            R.drawable.tab_shopping_trolley,
                            R.drawable.tab_mall_me
                    };

            this.context = context;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one. FragmentPagerAdapter calls
            // this only when the FragmentManager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        View createTabView(int position) {
            // Inflated without a parent; TabLayout attaches the view once it is set as the tab's
            // custom view.
            View v = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            TextView tv = v.findViewById(R.id.news_title);
            tv.setText(tabTitles[position]);
            ImageView img = v.findViewById(R.id.imageView);
            img.setBackgroundResource(tabIcons[position]);
            return v;
        }
    }

    /**
     * UDesk初始化
     */
    private void initUdesk() {
        // With no login, nothing is registered with the SDK and no listener is bound, so
        // OnNewMsgNotice is never called.
        if (CommonUtil.isLogin(this)) {
            // Missing preferences fall back to empty strings, which are passed to the SDK
            // unchanged.
            String userId = PrefsUtil.getString(getApplicationContext(), "userid", "");//用户唯一标识符
            Map<String, String> info = new HashMap<String, String>();
            info.put("sdk_token", userId);//用户唯一标识
            info.put("nick_name", PrefsUtil.getString(getApplicationContext(), "nickname", ""));
            info.put("cellphone", PrefsUtil.getString(getApplicationContext(), "userphone", ""));
            UdeskSDKManager.getInstance().setUserInfo(this, userId, info);

            // Binds by method name: the string must match the public method OnNewMsgNotice
            // exactly, or no notice is delivered.
            UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
        }

    }

    /**
     * 处理新消息推送
     *
     * @param msgNotice 推送内容
     */
    public void OnNewMsgNotice(final MsgNotice msgNotice) {
        // A null notice is ignored. runOnUiThread makes the post happen on the main thread,
        // whatever thread delivers the notice.
        if (msgNotice != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A sticky post keeps the latest MsgPointCommand on the bus, so subscribers
                    // that register later still receive it. The command carries no data from the
                    // notice.
                    RxBus.getDefault().postSticky(new MsgPointCommand());
                }
            });

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The flag is reset before setIntent stores this intent, so a later getIntent() read does
        // not jump to page 0 again.
        if (intent.getBooleanExtra("toMainFragment", false)) {
            viewPager.setCurrentItem(0);
            intent.putExtra("toMainFragment", false);
        }
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in initUdesk so the SDK holds no reference to the destroyed
        // activity.
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.unBind(this);
        // This removes every sticky event on the default bus, not only MsgPointCommand.
        RxBus.getDefault().removeAllStickyEvents();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the travel app, back finishes the activity. In the mall app, back opens the home
        // screen and leaves this activity in its task. Back returns true in both.
        boolean handled = true;
        if (CommonUtil.isYingxiangTravelApp(this)) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish();
            else
                handled = super.onKeyDown(keyCode, event);
        } else if (CommonUtil.isYingxiangMallApp(this)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else
                handled = super.onKeyDown(keyCode, event);
        } else {
            // When neither app check matches, every key, back included, gets the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @OnClick(R2.id.rl_loading_failed)
    public void loadingFailed() {
        // A click on the failure layout only hides it; nothing here starts a reload.
        rlLoadingFailed.setVisibility(View.GONE);
    }
}
