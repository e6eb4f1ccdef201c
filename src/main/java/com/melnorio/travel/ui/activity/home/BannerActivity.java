/*
 * Shows a web page whose address and title come from the launching intent. A loading layout
 * follows page progress, and a failure layout can be tapped to retry. loadWebPage starts the load
 * and installs the settings and both clients. The view client tracks errors through
 * pageLoadFailed, while the chrome client drives the loading layout and checks the page title.
 * Tapping the failure layout hides it and calls loadWebPage again.
 */
package com.melnorio.travel.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.ToastHelper;

public class BannerActivity extends BaseActivity {
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.wv_banner_webview)
    WebView wvBannerWebview;
    @BindView(R.id.activity_banner)
    LinearLayout activityBanner;

    private String url;
    /**
     * Set by onReceivedError and read in onPageFinished to show the failed layout. Cleared once
     * onPageFinished has read it.
     */
    private boolean pageLoadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        setStatusBar();
        // Extras "name" and "url" are read here; the url is kept in a field so a retry reloads the
        // same address.
        tvTitle.setText(getIntent().getStringExtra("name"));
        url = getIntent().getStringExtra("url");
        loadWebPage();
    }

    /**
     * 加载网页
     */
    private void loadWebPage() {
        // The load starts before the settings and clients are set. Each retry through onViewClick
        // sets them again and installs new client objects.
        wvBannerWebview.loadUrl(url);

        // 开启JavaScript支持
        WebSettings settings = wvBannerWebview.getSettings();
        settings.setJavaScriptEnabled(true);

        // 设置加载页面不使用本地缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 开启DomStorage缓存
        settings.setDomStorageEnabled(true);

        // 支持App内WebView跳转
        wvBannerWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link in this same view keeps navigation inside
                // the app instead of handing the address to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The request is not checked for main frame, so a failed image or script also
                // marks the whole page as failed.
                pageLoadFailed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The failed layout is shown here and hidden on retry, which is a tap on it.
                if (pageLoadFailed) {
                    rlLoadingFailed.setVisibility(View.VISIBLE);
                }
                // Reset after every finished page, so a later successful load, such as a retry,
                // does not show the failed layout again.
                pageLoadFailed = false;
            }
        });

        wvBannerWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress 100 hides the loading layout. Progress 0 leaves
                // visibility unchanged.
                if (newProgress == 100) {
                    loadingLayout.setVisibility(View.GONE);
                } else if (newProgress > 0) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title, or one containing the fixed error phrase, is treated as a
                // network failure. Unlike the error flag, this shows the failure layout at once
                // instead of waiting for onPageFinished.
                if (TextUtils.isEmpty(title) || (!TextUtils.isEmpty(title) && title.contains("找不到网页"))) {
                    ToastHelper.showToastShort(BannerActivity.this, "网络出现故障，请检查网络！");
                    rlLoadingFailed.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Retry hides the failure layout before reloading, so it reappears only if the new load fails
     * again.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onViewClick() {
        rlLoadingFailed.setVisibility(View.GONE);
        loadWebPage();
    }
}
