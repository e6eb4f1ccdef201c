/*
 * Forwards each lifecycle step of the activity to an AMap MapView, which the map needs in order to
 * create, draw, pause, save and release itself. onCreate binds the views before handing the map
 * its saved state, and onDestroy releases the map before clearing the bindings.
 */
package com.melnorio.travel.ui.activity.product;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

/**
 * 产品信息：地图在上、可滚动的说明在下。视图由 ProductInfoActivity_ViewBinding 绑定；
 * 绑定不管 MapView 的生命周期，所以这里把它跟到本页面的生命周期上。
 */
public class ProductInfoActivity extends BaseActivity {

    MapView map;
    LinearLayout activityProductInfo;
    ScrollView scrollView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        unbinder = ButterKnife.bind(this);
        map.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Runs before unbind, because unbinding clears the bound fields and map would then be
        // null.
        map.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
