/*
 * Shows the name and licence number passed in by DrivingLicenceActivity, masked the same way that
 * page masks them: one asterisk replaces the name's first character and fourteen asterisks replace
 * the number's first fourteen characters. The back button and the success button both just close
 * the page.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;

/**
 * desc:驾驶证认证成功页面
 */
public class DrivingLicenceSucceedActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_drivingcode)
    TextView tvDrivingcode;

    private String userName;
    private String drivingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_licence_succeed);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        loadIntentData();
        showInfo();
    }

    @OnClick(R.id.ll_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_succeed)
    public void onSucceed() {
        finish();
    }

    private void loadIntentData() {
        setStatusBar();
        userName = getIntent().getStringExtra(DrivingLicenceActivity.EXTRA_NAME);
        drivingCode = getIntent().getStringExtra(DrivingLicenceActivity.EXTRA_DRIVING_CODE);
        // Masking happens only when both extras are non-empty; otherwise both values are shown as
        // received. substring(14) needs a number at least 14 characters long.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(drivingCode)) {
            userName = "*" + userName.substring(1, userName.length());
            drivingCode = "**************" + drivingCode.substring(14, drivingCode.length());
        }
    }

    private void showInfo() {
        tvTitle.setText("驾驶证认证");
        tvName.setText(userName);
        tvDrivingcode.setText(drivingCode);
    }
}
