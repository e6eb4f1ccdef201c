/*
 * Shows the "my journey" screen with its title text and a back button that closes it; views are
 * looked up directly, without a binding class.
 */
package com.melnorio.travel.ui.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

/**
 * 我的行程：行程首页（MainActivity）的"行程规划"打开它（startActivityForResult）。
 */
public class MyJourneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_journey);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        setStatusBar();
        ((TextView) findViewById(R.id.tv_title)).setText("我的行程");
        ((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called, so the activity that started this one for a result
                // receives RESULT_CANCELED.
                finish();
            }
        });
    }
}
