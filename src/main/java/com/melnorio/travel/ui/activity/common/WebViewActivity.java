/*
 * Shows a web page inside an FAQFragment under a title bar. The page URL and title come from
 * intent extras. The URL is passed on to the fragment as its "url" argument, and the title is set
 * on the header text. Both the header back button and the system back key close the activity.
 */
package com.melnorio.travel.ui.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.webview.BackHandledFragment;
import com.melnorio.travel.R;
import com.melnorio.travel.ui.fragment.common.FAQFragment;

public class WebViewActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    /**
     * Intent extra keys that callers use to supply the header title and the page URL; either extra
     * may be absent, leaving null.
     */
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_URL = "url";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;

    private String url;
    private String title;

    FAQFragment faqFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Called after setContentView so the content view it receives already exists, and before
        // ButterKnife.bind.
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        // Extras must be read before initViews, because initViews hands the URL to the fragment
        // and sets the title.
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(title);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // After a configuration change the fragment manager restores the fragment into
        // frame_content, so looking it up first avoids adding a second copy on top of it.
        faqFragment = (FAQFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (faqFragment == null) {
            faqFragment = new FAQFragment();
            Bundle bd = new Bundle();
            // The fragment reads the page address from this "url" argument; a missing extra passes
            // null.
            bd.putString("url",url);
            faqFragment.setArguments(bd);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, faqFragment).commit();
        }
    }

    /**
     * Set by fragments through the BackHandlerInterface callback; onBackPressed does not consult
     * it.
     */
    private BackHandledFragment selectedFragment;

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
