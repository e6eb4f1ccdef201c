/*
 * Shows a help screen with a title, a back row that finishes the activity, and three rows that
 * each open a phone dialog for a fixed number through PhoneCallUtil.
 */
package com.melnorio.travel.ui.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PhoneCallUtil;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_medicine)
    LinearLayout llMedicine;
    @BindView(R.id.activity_help)
    LinearLayout activityHelp;

    /**
     * Order matters here. The layout must be set before the workaround receives the content view
     * and before ButterKnife.bind, and bind must precede initView, which reads tvTitle and llBack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText("客户服务");
        // The back row is wired by hand here; the binding class attaches no handler to ll_back.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpActivity.this.finish();
            }
        });
    }

    /**
     * The binding routes taps on the ll_service row here. Each handler passes a fixed number
     * string, with this activity as the context.
     */
    @OnClick(R.id.ll_service)
    public void doCall() {
        PhoneCallUtil.doPhoneDialog(this, "0000-00000000");
    }

    @OnClick(R.id.ll_help)
    public void doCall110() {
        PhoneCallUtil.doPhoneDialog(this, "110");
    }

    @OnClick(R.id.ll_medicine)
    public void doCall120() {
        PhoneCallUtil.doPhoneDialog(this, "120");
    }
}
