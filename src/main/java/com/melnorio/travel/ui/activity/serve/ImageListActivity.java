/*
 * Shows the ImagesBean list passed in the "imagesList" extra as a two-column grid of thumbnails
 * and opens ImageBigActivity when a cell is tapped. onCreate binds the views with ButterKnife,
 * reads the list, and then builds the grid. That order matters because initViews needs both the
 * bound views and the list. A tapped cell sends the whole list plus its position, so the
 * full-screen viewer can page through every image starting from the tapped one.
 */
package com.melnorio.travel.ui.activity.serve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.ui.activity.common.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;

    private CommonAdapter<ImagesBean> adapter;

    /**
     * Replaced in loadImages by the list from the intent; the adapter is built from that
     * reference.
     */
    private List<ImagesBean> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        // Must run before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        loadImages();

        initViews();
    }

    private void loadImages() {
        Intent intent = getIntent();
        images = (List<ImagesBean>) intent.getSerializableExtra("imagesList");
    }

    private void initViews() {
        setStatusBar();

        tvTitle.setText("全部图片");
        llBack.setOnClickListener(v -> finish());


        // Two cells per row.
        rvImageList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommonAdapter<ImagesBean>(this, images, R.layout.item_image_list) {
            @Override
            protected void convert(ViewHolder holder, ImagesBean imagesBean, int position) {
                bindImage(holder, imagesBean, position);
            }

            protected void bindImage(ViewHolder holder, ImagesBean imagesBean, int position) {
                // Grid cells load the thumb image; the full-screen viewer loads getUrl or
                // getLocalpath instead.
                Glide.with(ImageListActivity.this).load(imagesBean.getThumb()).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_img_list));

            }
        };
        rvImageList.setAdapter(adapter);


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ImageListActivity.this, ImageBigActivity.class);
                // Passes the whole list under the extra keys ImageBigActivity reads, so position
                // indexes the same list. For example, tapping the third cell opens the viewer at
                // index 2, titled "3/n".
                intent.putExtra("ImgArray", (Serializable) ImageListActivity.this.images);
                intent.putExtra("ImgPostion", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
