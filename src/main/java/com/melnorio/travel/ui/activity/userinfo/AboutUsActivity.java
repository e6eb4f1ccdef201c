/*
 * Shows the about page with a title and back button, and hides a language switch behind clicks on
 * the title. Back stores "zh" under the "multiLanguage" preference and closes. More than ten title
 * clicks store "en", start BottomNaviActivity and end the process. clickCount lives only in this
 * instance, so it starts again at zero whenever the activity is created anew.
 */
package com.melnorio.travel.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.util.PrefsUtil;

//关于我们
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView, since the lookups search the layout just set;
        // initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.about_us_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsUtil.putString(AboutUsActivity.this,"multiLanguage","zh");
                finish();
            }
        });
    }

    @OnClick(R.id.tv_title)
    public void setLanguage() {
        // Clicks one to ten only raise the count; the eleventh makes it 11, passes the check, and
        // resets it to 0 before the switch.
        clickCount++;
        if (clickCount > 10) {
            clickCount = 0;
            PrefsUtil.putString(AboutUsActivity.this,"multiLanguage", "en");
            Intent intent = new Intent(AboutUsActivity.this, BottomNaviActivity.class);
            startActivity(intent);
            // Ends this process right after asking for the new activity, so nothing held in memory
            // here carries over.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
