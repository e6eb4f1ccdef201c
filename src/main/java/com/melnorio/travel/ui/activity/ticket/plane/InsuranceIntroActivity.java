/*
 * Shows the name and description of one insurance product passed in by the caller. onCreate binds
 * views, reads the two string extras, then applies the no-title status bar and fills the name and
 * intro views. The close icon finishes the activity.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

/**
 * 保险说明
 */
public class InsuranceIntroActivity extends BaseActivity {
    public static final String insuranceNameExtra = "insuranceName";
    public static final String insuranceIntroExtra = "insuranceIntro";
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_name)
    TextView tvName;

    private String insuranceName;
    private String insuranceIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_intro);
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    /**
     * InsuranceSelectActivity supplies the product's class name as the name and a numbered
     * four-line description as the intro.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        insuranceName = intent.getStringExtra(InsuranceIntroActivity.insuranceNameExtra);
        insuranceIntro = intent.getStringExtra(InsuranceIntroActivity.insuranceIntroExtra);
    }

    private void initView() {
        setNoTitleStatusBar();
        // A missing or empty extra leaves the layout's own text in place rather than clearing it.
        if (!TextUtils.isEmpty(insuranceName)) {
            tvName.setText(insuranceName);
        }
        if (!TextUtils.isEmpty(insuranceIntro)) {
            tvIntro.setText(insuranceIntro);
        }
    }
}
