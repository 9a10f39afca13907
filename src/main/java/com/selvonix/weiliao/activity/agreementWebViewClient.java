package com.selvonix.weiliao.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps links of the agreement page inside the web view and marks the page as loaded.
 */
class agreementWebViewClient extends WebViewClient {
    final AgreementActivity activity;

    agreementWebViewClient(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loaded = true;
    }
}
