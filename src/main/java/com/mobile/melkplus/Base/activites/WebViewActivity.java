package com.mobile.melkplus.Base.activites;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the payment page whose address comes under "Url". It is opened by
 * ActivityHelper.openWebview, and closing it returns to the caller.
 */
public class WebViewActivity extends ActivityConfigAware {

    public static final String EXTRA_URL = "Url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links of the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
