/*
 * Loads an HTML string into a WebView and sets it up for single-column display. JavaScript is on,
 * network images are allowed and zoom controls are hidden. On Lollipop and later, mixed HTTP and
 * HTTPS content runs in compatibility mode.
 */
package com.melnorio.library.widget;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * webview 配置
 */
public class MyWebView {
    @SuppressLint("SetJavaScriptEnabled")
    public static void setWeb(WebView webView, String html){
        // The html parameter is loaded as HTML markup, not fetched as an address. The base URL is
        // null.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        // SINGLE_COLUMN moves the content into one column as wide as the view.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//这里设置对网页支持状况，0允许，1不允许，2兼容模式
        }
    }

}
