/*
 * Shows a journey's days as swipeable pages, one JourneyDaysFragment per day, opened at a day
 * chosen by the caller. initParams reads the day list, start position and journey detail from the
 * launching intent, and initView turns them into fragments that it hands, along with the list, to
 * DayPagerAdapter. The title bar's more button opens a popup whose rows report back to this
 * activity's onClick. onResume refreshes the unread-message dot from ChatStartHelper each time the
 * screen returns.
 */
package com.melnorio.travel.ui.activity.travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnorio.common.popup.PopupUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.adapter.DayPagerAdapter;
import com.melnorio.travel.ui.fragment.travel.JourneyDaysFragment;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class JourneyDaysActivity extends MVPBaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_user_info)
    LinearLayout ll;
    @BindView(R.id.activity_journey_days)
    RelativeLayout activityJourneyDays;
    @BindView(R.id.vp_days)
    MyViewPager vpDays;
    /**
     * Built in initView from days and fragments, which it receives in matching order.
     */
    DayPagerAdapter pagerAdapter;

    /**
     * Filled in initView with one fragment per entry of days, at the same index.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<DaysBean> days = new ArrayList<DaysBean>();
    /**
     * Page shown first; it comes from the "pos" extra and is 0 when the extra is absent.
     */
    private int initialPosition = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_journey_days;
    }

    @Override
    protected void initView() {
        setStatusBar();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("每日行程");

        // Uses days and journeyDetail as initParams set them; before that, days is the empty
        // initial list and no page is built. Fragment i gets day i, index i and the total, e.g. 3
        // days give index 0 to 2 with totalDay 3.
        for (int i = 0; i < days.size(); i++) {//每天  生成一天的faragment
            Fragment fragment = new JourneyDaysFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dayList", days.get(i));
            bundle.putInt("index", i);
            bundle.putInt("totalDay", days.size());
            // Also puts the day count under "vo", the same value as "totalDay".
            bundle.putInt("vo", days.size());
            // Every page gets the same journeyDetail object.
            bundle.putSerializable("journeyDetailVO", journeyDetail);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new DayPagerAdapter(getSupportFragmentManager(), days, fragments, this);
        this.vpDays.setAdapter(pagerAdapter);
        vpDays.setOffscreenPageLimit(0);
        // Opens on the caller's day; for example, pos 2 shows the third page.
        vpDays.setCurrentItem(initialPosition);
    }

    /**
     * Lets holders of this activity jump to a page; index counts from 0, like the fragment "index"
     * argument.
     */
    public void selectDay(int index) {
        vpDays.setCurrentItem(index);
    }

    private JourneyDetailVO journeyDetail;

    @Override
    protected void initParams() {
        // The cast is unchecked, so the extra must hold a serializable List of DaysBean.
        days = (List<DaysBean>) getIntent().getSerializableExtra("daysList");
        initialPosition = getIntent().getIntExtra("pos", 0);
        journeyDetail = (JourneyDetailVO) getIntent().getSerializableExtra("journeyDetailVO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private int unreadCount;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the dot reflects messages read elsewhere, such as in the chat
        // opened from the popup.
        unreadCount = ChatStartHelper.getUnReadMsg(this);
        // Any count above 0 shows the dot; 0 or less hides it.
        if (unreadCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    private PopupWindow popupWindow;
    @BindView(R.id.ground)
    View popupGround;

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        // Fetched again because the count may have changed since onResume; the popup is built with
        // this value.
        unreadCount = ChatStartHelper.getUnReadMsg(this);
        //显示popupwindow
        popupWindow = PopupUtils.popupWindowTwo(this, popupGround, this, unreadCount);
        // A new popup is built on every tap with this activity as its click listener, so its rows
        // arrive in onClick; it drops below the more button, and the ground view is shown behind
        // it.
        popupWindow.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the call and online rows have actions; any other id just closes the popup.
        switch (v.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(JourneyDaysActivity.this, "000-00000000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(this);
                break;

        }
        // Relies on popupWindow having been set by onViewClicked; it runs after either action, so
        // the popup closes once a row is used.
        popupWindow.dismiss();
    }

}
