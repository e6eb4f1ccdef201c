/*
 * Looping banner adapter that shows one image per URL. setImageUrls supplies the URLs,
 * getRealCount reports their number to LoopPagerAdapter, and getView builds a fresh ImageView for
 * a position and loads its URL with Glide, falling back to a placeholder.
 */
package com.melnorio.travel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnorio.common.loopbanner.LoopPagerAdapter;
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.travel.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {
    private Context mContext;

    private List<String> imageUrls = new ArrayList<>();

    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;


    public BannerPagerAdapter(RollPagerView viewPager, Context context) {
        super(viewPager);
        mContext = context;
    }


    public void setImageUrls(List<String> imageUrls) {
        // An empty list is ignored and the earlier URLs stay, but the adapter is still notified.
        if (imageUrls.size() > 0) {
            this.imageUrls = imageUrls;
        }
        notifyDataSetChanged();
    }

    /**
     * Only views built after this call use the new scale type.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        view.setScaleType(scaleType);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // With no URLs each page shows the placeholder instead of indexing the empty list.
        if (imageUrls.size() > 0) {
            Glide.with(mContext).load(imageUrls.get(position))
                    .placeholder(R.mipmap.img_place_holder)
                    .into(view);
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
