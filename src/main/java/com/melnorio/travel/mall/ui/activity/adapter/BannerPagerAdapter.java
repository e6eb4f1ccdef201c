/*
 * Supplies a looping banner pager with one full-size ImageView per image URL, loaded through Glide
 * with a placeholder. The URL list given to setImageUrls drives both the page count reported by
 * getRealCount and the image picked in getView. The scale type only affects pages created after it
 * is set.
 */
package com.melnorio.travel.mall.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnorio.common.loopbanner.LoopPagerAdapter;
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.mall.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {


    private Context context;
    private List<String> imageUrls = new ArrayList<>();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;


    public BannerPagerAdapter(RollPagerView viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    /**
     * An empty list keeps the current URLs, yet the adapter is still notified. A non-empty list is
     * kept by reference, not copied.
     */
    public void setImageUrls(List<String> imageUrls) {
        if (imageUrls.size() > 0) {
            this.imageUrls = imageUrls;
        }
        notifyDataSetChanged();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        final ImageView view = new ImageView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.setScaleType(scaleType);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no URLs, every page shows the placeholder resource and nothing is loaded.
        if (imageUrls.size() > 0) {
            Glide.with(context).load(imageUrls.get(position)).placeholder(R.mipmap.img_place_holder).into(view);
        } else {
            view.setImageResource(R.mipmap.img_place_holder);
        }
        return view;
    }

    @Override
    public int getRealCount() {
        return imageUrls.size();
    }
}
