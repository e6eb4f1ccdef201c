/*
 * Hosts a single FAQFragment in a titled screen. onCreate inflates the layout, binds views and
 * reads the title and url from the launching Intent. It then builds the view, which shows the
 * title and attaches the fragment to frame_content with the url as its argument. Both the back
 * view and the system back key close the activity.
 */
package com.melnorio.library.ui.activity.webview;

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
import com.melnorio.library.R;
import com.melnorio.library.R2;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.ui.fragment.common.FAQFragment;

public class WebViewActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface {

    /**
     * Intent extra keys read in loadIntentExtras. URL_KEY is also reused as the key of the
     * argument Bundle handed to the fragment.
     */
    public static final String TITLE_KEY = "title";
    public static final String URL_KEY = "url";
    FAQFragment faqFragment;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_menu)
    ImageView btnMenu;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.frame_content)
    FrameLayout frameContent;
    private String urlText,titleText;
    private BackHandledFragment selectedFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must follow setContentView, or no views would be found. It must also come before
        // initView, which writes to tvTitle.
        ButterKnife.bind(this);
        loadIntentExtras();
        initView();

    }

    private void loadIntentExtras() {
        // Missing extras give null, so the title view is left blank and the fragment receives a
        // null url.
        titleText = getIntent().getStringExtra(TITLE_KEY);
        urlText = getIntent().getStringExtra(URL_KEY);
    }

    private void initView() {
        setStatusBar();
        tvTitle.setText(titleText);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment manager restores attached fragments when the activity is recreated. Looking
        // the fragment up first keeps a second FAQFragment from being stacked in frame_content, so
        // only a fresh start creates and adds one.
        faqFragment = (FAQFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (faqFragment == null) {
            faqFragment = new FAQFragment();
            Bundle bundle = new Bundle();
            bundle.putString(URL_KEY, urlText);
            faqFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_content, faqFragment)
                    .commit();
        }

    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Called through BackHandlerInterface; it stores the latest fragment reported, replacing
        // any earlier one.
        this.selectedFragment = selectedFragment;

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
