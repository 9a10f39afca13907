/*
 * Keeps link clicks inside ActivityPageContentActivity's WebView: each requested URL is loaded in
 * the same view, and returning true tells WebView the load is already handled.
 */
package com.selvonix.weiliao.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final ActivityPageContentActivity activity;

    PageWebViewClient(ActivityPageContentActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
