/*
 * Shows the distribution rule page: onCreate inflates the layout, binds views, and sets the status
 * bar and page title, and tapping back finishes the activity.
 */
package com.melnorio.travel.mall.ui.activity.distribution;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.R;

public class DistributionRuleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melnorio.mall.R.layout.activity_distribution_rule);
        // Binding must come before setupViews, which writes to tvTitle, a field that is null until
        // bound.
        ButterKnife.bind(this);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        setupViews();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void setupViews() {
        this.setStatusBar();
        tvTitle.setText(getString(com.melnorio.mall.R.string.distribution_rule_page_title));
    }
}
