/*
 * Supplies the pages of a looping banner, filling each page with one product's image, name and
 * price. setImgs swaps in a new product list and refreshes the banner. getView inflates a fresh
 * page on every call. getRealCount reports the list size to the base adapter.
 */
package com.melnorio.travel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.common.loopbanner.LoopPagerAdapter;
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.HomeVO;

import java.util.ArrayList;
import java.util.List;

public class HomeLoopAdapter extends LoopPagerAdapter {
    private Context context;
    private List<HomeVO.PerfectProductsBean> imgs=new ArrayList<>();



    public HomeLoopAdapter(RollPagerView viewPager , Context context) {
        super(viewPager);
        this.context=context;

    }


    /**
     * Only a non-empty list replaces the current one, so passing an empty list keeps the old pages
     * but still triggers a refresh; a null list throws on size().
     */
    public void setImgs(List<HomeVO.PerfectProductsBean> list) {
        if (list.size()>0){
            this.imgs = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_loop_view ,container,false);

        // With no products the inflated page is returned blank.
        if (imgs.size()>0){
            ImageView ivImg =(ImageView) view.findViewById(R.id.iv_img);
            TextView tvContent= (TextView) view.findViewById(R.id.tv_content);
            TextView tvPrice= (TextView) view.findViewById(R.id.tv_price);
            TextView tvDistance= (TextView) view.findViewById(R.id.tv_distance);
            Glide.with(context).load(imgs.get(position).getImage()).placeholder(R.mipmap.img_place_holder).into(ivImg);
            tvContent.setText(imgs.get(position).getName());
            // The price is prefixed with a yuan sign, so a price of 128 shows as "¥128".
            tvPrice.setText("¥"+imgs.get(position).getPrice());
        }

        return view;
    }

    @Override
    public int getRealCount() {
        return imgs.size();
    }

}
