/*
 * Drives the agreement page's web view. A what 1 message sets up the web view, and each what 0
 * loads the next numbered local HTML page, but only after the activity reports it is loaded.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;

class AgreementHandler extends Handler {
    final AgreementActivity activity;

    AgreementHandler(AgreementActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // An early return before loading also skips the super.handleMessage call at the
                // end.
                if (!activity.loaded) {
                    return;
                }
                String pageUrl = (new StringBuilder("file:///sdcard/outputHtml/html/")).append(Integer.toString(activity.status)).append(".html").toString();
                if (activity.webView != null) {
                    activity.webView.loadUrl(pageUrl);
                }
                activity.status++;
                break;

            case 1:
                activity.initWebView();
                break;
        }
        super.handleMessage(message);
    }
}
