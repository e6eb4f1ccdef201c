/*
 * Shows a swipeable full-screen gallery of the ImagesBean list passed in the "ImgArray" extra,
 * opening at the index given in "ImgPostion". onCreate builds a ViewPager backed by
 * ImagePagerAdapter, and keeps the title counter in step by storing the selected page in
 * currentIndex. The adapter turns each page position into an inflated image layout and picks, per
 * item, either a local path or a remote URL for Glide to load.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.ui.activity.common.BaseActivity;

import java.util.List;

public class ImageBigActivity extends BaseActivity {

    /**
     * Size of the passed list, fixed in onCreate; it is the denominator of the title counter.
     */
    private int imageCount;

    /**
     * Zero-based index of the page shown. The title adds one, so index 2 of 5 images reads "3/5".
     */
    private int currentIndex;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<ImagesBean> imagesBeans = (List<ImagesBean>) getIntent().getSerializableExtra("ImgArray");
        // Without the list there is nothing to page through, so the activity closes before any
        // layout is set.
        if (imagesBeans == null) {
            finish();
            return;
        }
        imageCount = imagesBeans.size();
        currentIndex = getIntent().getIntExtra("ImgPostion", 0);
        setContentView(R.layout.activity_image_big);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        setStatusBar();

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText((currentIndex + 1) + "/" + imageCount);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this, imagesBeans));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step so the counter reflects the page the user swiped to.
                currentIndex = position;
                titleView.setText((currentIndex + 1) + "/" + imageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Jumps to the page chosen by the caller; the title was already set for this index above.
        pager.setCurrentItem(currentIndex);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示大图的适配器
     */
    private static class ImagePagerAdapter extends PagerAdapter {

        private List<ImagesBean> images;
        private LayoutInflater inflater;
        private Context context;

        /**
         * Keeps the context for Glide requests and an inflater for the page layouts.
         */
        ImagePagerAdapter(Context context, List<ImagesBean> images) {
            inflater = LayoutInflater.from(context);
            this.images = images;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view returned from instantiateItem, so removing it undoes the
            // addView done there.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching (false) because the view is added to the container
            // explicitly below.
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;

            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            // 没有 basic 信息的是本地图片
            if (images.get(position).getBasic() == null) {
                // A local item is loaded straight from its path, with no placeholder.
                Glide.with(context).load(images.get(position).getLocalpath()).into(imageView);
            } else {
                // A remote item is loaded from its URL and shows the placeholder image until the
                // download arrives.
                Glide.with(context).load(images.get(position).getUrl()).placeholder(R.mipmap.img_place_holder).into(imageView);
            }

            view.addView(imageLayout, 0);
            // The page's key is the view itself, which is why isViewFromObject can compare by
            // equality.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state of its own; restoreState above is
            // empty to match.
            return null;
        }
    }

}
