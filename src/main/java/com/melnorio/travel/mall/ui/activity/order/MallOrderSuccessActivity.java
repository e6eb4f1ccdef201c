/*
 * Shows the order-success screen, reads the purchased items passed in the launching intent, and
 * offers back, rate-now and home actions. onCreate sets the layout before binding views, then
 * loads the item list and sets the title. Every click goes through onViewClicked, which branches
 * on the view id.
 */
package com.melnorio.travel.mall.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.ui.activity.comment.SendCommentActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;

import java.util.ArrayList;

public class MallOrderSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    //商品集合
    private ArrayList<SendCommentBean> shoppingList = new ArrayList<>();

    public static final String SHOPPING_LIST_KEY = "shoppingList";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_mall_order_success);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        loadShoppingList();
        this.setupTitle();
    }

    private void setupTitle() {
        this.setStatusBar();
        tvTitle.setText(getString(com.melnorio.mall.R.string.order_success));
    }

    private void loadShoppingList() {
        // The result is null when the intent carries no such extra, and it replaces the empty list
        // set at construction; the rate-now branch checks for that.
        shoppingList = getIntent().getParcelableArrayListExtra(SHOPPING_LIST_KEY);
    }

    @OnClick({R.id.ll_back, R.id.btn_order_comment, R.id.btn_home})
    public void onViewClicked(View v) {
        int id = v.getId();
        Intent nextAct = new Intent();

        if (id == com.melnorio.mall.R.id.ll_back) {
            this.finish();
        }

        /**
         * 立即评价
         */
        else if (id == com.melnorio.mall.R.id.btn_order_comment) {
            // With a null or empty list, the tap does nothing.
            if (shoppingList != null && shoppingList.size() > 0) {
                nextAct.setClass(MallOrderSuccessActivity.this, SendCommentActivity.class);
                nextAct.putExtra("productType", "commodity_shopping");
                // This key has the same text as SHOPPING_LIST_KEY.
                nextAct.putExtra("shoppingList", shoppingList);
                startActivity(nextAct);
            }
        }
        /**
         * 回到首页
         */
        else if (id == com.melnorio.mall.R.id.btn_home) {
            nextAct = new Intent(this, MallMainActivity.class);
            // If MallMainActivity is already in the task, CLEAR_TOP finishes the activities above
            // it, this screen included.
            nextAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nextAct.putExtra("toMainFragment", true);
            startActivity(nextAct);
        }
    }


}
