package com.selvonix.weiliao.utils;

import android.app.Activity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Sets up an (X5) web view for the H5 game and agreement pages and loads a page into it.
 */
public class WebUtils {

    /**
     * @param noCache true for a PK game page, which is always fetched fresh from the network;
     *                other pages may come from the cache.
     */
    public static void loadPage(Activity activity, WebView webView, String url, boolean noCache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(activity.getDir("webdatabase", Activity.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(!noCache);
        settings.setAppCachePath(activity.getDir("webcache", Activity.MODE_PRIVATE).getPath());
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
    }
}
