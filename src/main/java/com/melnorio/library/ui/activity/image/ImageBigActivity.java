/*
 * Shows a swipeable full-screen gallery of images passed in by the starting Intent, with a
 * "current/total" counter in the title and a back control that closes it. onCreate reads the image
 * list and the start index, builds a ViewPager around the nested adapter, and keeps the counter in
 * step through a page-change listener. The adapter inflates one page per image and has Glide load
 * each one from either a local path or a URL.
 */
package com.melnorio.library.ui.activity.image;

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
import com.melnorio.library.R;
import com.melnorio.library.bean.ImagesBean;
import com.melnorio.library.ui.activity.base.BaseActivity;

import java.util.List;

public class ImageBigActivity extends BaseActivity {
    /**
     * Zero-based index of the page shown. It starts from the "ImgPostion" extra (default 0) and is
     * updated on every page selection.
     */
    private int currentPosition;
    private int totalCount;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<ImagesBean> imgs = (List<ImagesBean>) getIntent().getSerializableExtra("ImgArray");
        // Without the "ImgArray" list there is nothing to show, so the activity closes before any
        // layout is set.
        if (imgs == null) {
            finish();
        } else {
            totalCount = imgs.size();
            currentPosition = getIntent().getIntExtra("ImgPostion", 0);
            setContentView(R.layout.activity_image_big);
            super.AndroidBug54971Workaround(findViewById(android.R.id.content));

            setStatusBar();

            tvTitle = (TextView) findViewById(R.id.tv_title);
            // Java evaluates this left to right, so the int addition happens before the strings
            // are joined: position 2 of 10 images gives 3, then "3/10".
            tvTitle.setText(currentPosition + 1 + "/" + totalCount);

            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(new ImagePagerAdapter(this, imgs));
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    currentPosition = arg0;
                    tvTitle.setText(currentPosition + 1 + "/" + totalCount);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // Moves to the requested start page once the adapter and the listener are attached.
            pager.setCurrentItem(currentPosition);

            findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Each page is keyed by its own inflated root view. instantiateItem adds that view to the
     * container and returns it, isViewFromObject compares against it, and destroyItem removes it
     * again. No adapter state is saved or restored.
     */
    private static class ImagePagerAdapter extends PagerAdapter {

        private List<ImagesBean> images;
        private LayoutInflater inflater;
        private Context context;

        ImagePagerAdapter(Context context, List<ImagesBean> images) {
            inflater = LayoutInflater.from(context);
            this.images = images;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {

            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            // An image with no basic value is treated as local and loaded from its local path as a
            // bitmap. Otherwise it is loaded from its URL, with a placeholder shown while it
            // downloads.
            if (images.get(position).getBasic() == null) {
                Glide.with(context)
                        .load(images.get(position).getLocalpath())
                        .asBitmap()
                        .centerCrop()
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(images.get(position).getUrl())
                        .placeholder(R.mipmap.img_place_holder)
                        .centerCrop()
                        .into(imageView);
            }
            // Inserted at index 0 of the container. The returned view becomes the page's key
            // object.
            view.addView(imageLayout, 0);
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
            return null;
        }
    }
}
