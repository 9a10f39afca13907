// Stand-in for Huawei push's rich-push WebViewBridge
// (com.huawei.android.pushselfshow.richpush.html.jsbridge; the Huawei push SDK is not served on
// Maven Central). Plain stand-in: it keeps the page it bridges to.
package com.huawei.android.pushselfshow.richpush.html.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

public class WebViewBridge {

    private final Activity activity;
    private final WebView webView;
    private final String homeUrl;

    public WebViewBridge(Activity activity, WebView webView, String homeUrl) {
        this.activity = activity;
        this.webView = webView;
        this.homeUrl = homeUrl;
    }
}
