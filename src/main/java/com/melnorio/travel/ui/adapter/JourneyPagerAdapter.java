/*
 * Pages a user's trips in a ViewPager using views inflated by the caller, one per trip.
 * instantiateItem fills the view at a position from the trip at the same position, so journeys
 * needs at least as many entries as views, and adds that view to the container; destroyItem
 * removes it again. Tapping the detail text or the card opens MainJourneyActivity with the trip id
 * as a string extra.
 */
package com.melnorio.travel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.JourneyListVO;
import com.melnorio.travel.ui.activity.travel.MainJourneyActivity;

import java.util.ArrayList;
import java.util.List;

public class JourneyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<JourneyListVO.UserToursBean> journeys = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    public JourneyPagerAdapter(Context context, List<JourneyListVO.UserToursBean> journeys, List<View> views) {
        this.journeys = journeys;
        this.views = views;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the view itself, since instantiateItem returns the view.
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count comes from views, not from journeys.
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal errors are printed and otherwise ignored.
        try {
            container.removeView(views.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same view object is reused for its position, so it is rebound each time it is added.
        final View currentView = views.get(position);
        final JourneyListVO.UserToursBean journey = journeys.get(position);
        ImageView ivBg = (ImageView) currentView.findViewById(R.id.iv_journey_bg);
        Glide.with(context).load(journeys.get(position).getImage()).placeholder(R.mipmap.img_place_holder).centerCrop().into(ivBg);
        TextView tvJourneyName = (TextView) currentView.findViewById(R.id.tv_journey_name);
        tvJourneyName.setText(journey.getName());
        TextView tvJourneyDate = (TextView) currentView.findViewById(R.id.tv_journey_date);
        tvJourneyDate.setText(journey.getStartDate() + "-" + journey.getEndDate());
        TextView tvJourneyDetail = (TextView) currentView.findViewById(R.id.tv_journey_detail);
        tvJourneyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainJourneyActivity.class);
                intent.putExtra("journeyId", String.valueOf(journeys.get(position).getId()));
                context.startActivity(intent);
            }
        });

        // Tapping the card area does the same as tapping the detail text.
        currentView.findViewById(R.id.ll_vp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainJourneyActivity.class);
                intent.putExtra("journeyId", String.valueOf(journeys.get(position).getId()));
                context.startActivity(intent);
            }
        });

        ImageView ivState = (ImageView) currentView.findViewById(R.id.iv_state);
        // "playing" and "ready" show different badges and "played" hides it; any other code leaves
        // the badge as the view last had it.
        if (journey.getStateCode().equals("playing")) {
            ivState.setImageResource(R.mipmap.icon_xingcheng_dqxc);
            ivState.setVisibility(View.VISIBLE);
        } else if (journey.getStateCode().equals("ready")) {
            ivState.setImageResource(R.mipmap.icon_xingcheng_jjcf);
            ivState.setVisibility(View.VISIBLE);
        } else if (journey.getStateCode().equals("played")) {
            ivState.setVisibility(View.GONE);
        }

        // A view can only be added while it has no parent; destroyItem removes it, so the page can
        // be added again later.
        container.addView(currentView);
        return currentView;
    }
}
