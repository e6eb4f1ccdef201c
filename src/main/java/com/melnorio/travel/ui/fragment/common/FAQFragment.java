/*
 * Shows, in a ProgressWebView, the page whose address comes from the "url" argument. The back key
 * walks that page's history before leaving the fragment. The view is bound with ButterKnife in
 * onCreateView and unbound in onDestroyView.
 */
package com.melnorio.travel.ui.fragment.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnorio.common.webview.BackHandledFragment;
import com.melnorio.common.webview.ProgressWebView;
import com.melnorio.travel.R;

public class FAQFragment extends BackHandledFragment {
    @BindView(R.id.webView)
    ProgressWebView webView;
    public static boolean sLoaded = false;

    private Unbinder unbinder;

    public FAQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Fits pages to the screen width (single column, wide viewport, zoomed out to the
        // overview) and enables JavaScript, DOM storage and the database API.
        WebSettings setting = webView.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);

        Bundle arguments = getArguments();

        String url = arguments.getString("url");
        // A null or empty url leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);//在这里加载url。
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getTagText() {
        return null;
    }

    /**
     * Returns true, consuming the back press, after stepping back in the web history. Returns
     * false when there is no earlier page, so the host handles back itself.
     */
    @Override
    public boolean onBackPressed() {//这里重写了BackHandledFragment的方法
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the webView field is null, so nothing may touch it past this point.
        unbinder.unbind();
    }
}
