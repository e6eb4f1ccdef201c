/*
 * Shows one violation record taken from the launching Intent: its description, fine, service fee,
 * their total, and at most ten photos in a vertical list. onCreate must run its steps in this
 * order. ButterKnife.bind fills the view fields before initViews and showViolationInfo touch them,
 * and loadOrderDetail reads the record before showViolationInfo renders it.
 */
package com.melnorio.travel.ui.activity.rent.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.VOrderDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;

import java.util.List;

/**
 * 查看违章信息
 */
public class ViolationInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_violationinfo)
    TextView tvViolationinfo;
    @BindView(R.id.tv_violationfee)
    TextView tvViolationfee;
    @BindView(R.id.tv_serverfee)
    TextView tvServerfee;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_violationimg)
    RecyclerView rvViolationimg;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    /**
     * Set only from the "orderDetail" Intent extra, so the launching Intent must carry a
     * CarPeccancyBean under that key for showViolationInfo to work.
     */
    private VOrderDetailVO.CarPeccancyBean carPeccancy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_info);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        loadOrderDetail();
        initViews();
        showViolationInfo();
    }

    private void loadOrderDetail() {//加载违章详情
        // The cast requires the extra to be a CarPeccancyBean; any other serializable type throws
        // ClassCastException here.
        carPeccancy = (VOrderDetailVO.CarPeccancyBean) getIntent().getSerializableExtra("orderDetail");
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText("违章信息");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A LinearLayoutManager built with only a context stacks the photos vertically.
        rvViolationimg.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * In the total, the inner parentheses combine the two amounts before the "¥ " prefix is
     * joined; without them, numeric amounts 200 and 20 would print as "¥ 20020" instead of "¥
     * 220".
     */
    private void showViolationInfo() {
        //违章信息
        tvViolationinfo.setText((carPeccancy.getDescription()));
        //违章罚款
        tvViolationfee.setText("¥ " + (carPeccancy.getFineAmount()));
        //服务费
        tvServerfee.setText("¥ " + carPeccancy.getProxyFee());
        //总价
        tvTotal.setText("¥ " + (carPeccancy.getFineAmount() + carPeccancy.getProxyFee()));

        List<String> list = carPeccancy.getImages();
        // Lists longer than ten are cut to their first ten entries; for example, 13 URLs show
        // items 0 through 9.
        if(list.size()>10){
            // subList returns a view backed by the list from getImages, not a separate copy.
            list=list.subList(0,10);
        }
        // CommonAdapter inflates item_violation_img for each URL and passes each row to convert.
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, list, R.layout.item_violation_img) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // 图片
                loadImage(holder, item, position);
            }
            protected void loadImage(ViewHolder holder, String item, int position) {
                // Glide is tied to this activity's lifecycle; it shows img_place_holder while the
                // image loads and img_jzsb if the load fails.
                Glide.with(ViolationInfoActivity.this)
                        .load(item)
                        .placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb)
                        .into((ImageView) holder.getView(R.id.iv_violationimg));
            }
        };
        rvViolationimg.setAdapter(adapter);
    }
}
