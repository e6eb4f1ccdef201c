/*
 * Shows the shopping cart by placing a ShoppingCartFragment in frame_content and sizing the
 * ll_status spacer to the status bar height. onCreate binds the views and calls setupFragment,
 * which adds a fragment only when the fragment manager has none in that container yet.
 */
package com.melnorio.travel.mall.ui.activity.shoppingcart;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.mall.R;
import com.melnorio.mall.R2;
import com.melnorio.travel.mall.ui.fragment.home.ShoppingCartFragment;

/**
 * The type Shopping cart activity.
 */
public class ShoppingCartActivity extends BaseActivity {

    /**
     * The Cart fragment.
     */
    private ShoppingCartFragment cartFragment;

    /**
     * The Frame content.
     */
    @BindView(R2.id.frame_content)
    FrameLayout frameContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_trolley);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        setupFragment();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void setupFragment(){
        final ViewGroup ll_status = (ViewGroup) findViewById(R.id.ll_status);
        // Posted so the spacer has layout params by the time its height is set; the cast needs
        // ll_status to sit inside a LinearLayout.
        ll_status.post(new Runnable() {
            @Override
            public void run() {
                int statusHeight = getStatusBarHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_status.getLayoutParams();
                layoutParams.height = statusHeight;
                ll_status.setLayoutParams(layoutParams);
            }
        });

        // After the activity is recreated, the fragment manager already holds the restored
        // fragment, so reusing it avoids adding a second cart fragment on top.
        cartFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (cartFragment == null) {
            cartFragment = new ShoppingCartFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content,cartFragment).commit();
        }
    }
}
