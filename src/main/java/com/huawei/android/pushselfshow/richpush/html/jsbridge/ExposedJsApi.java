/*
 * Builds, for one activity and web view, a plugin registry and a bridge object, passing the
 * local-file flag only to the first and the home URL only to the second.
 */
package com.huawei.android.pushselfshow.richpush.html.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.huawei.android.pushagent.utils.log.PushLog;

public class ExposedJsApi {
    public PluginManager plugins;
    private WebViewBridge bridge;

    public ExposedJsApi(Activity activity, WebView webView, String homeUrl, boolean canSeeLocalFiles) {
        PushLog.info("PushSelfShowLog", "init ExposedJsApi");
        this.plugins = new PluginManager(activity, canSeeLocalFiles);
        this.bridge = new WebViewBridge(activity, webView, homeUrl);
    }
}
