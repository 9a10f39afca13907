/*
 * Builds the ranking game tabs once the parser sends message 0; the base handler runs first, and
 * other codes are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.utils.LogUtils;

class RankGameHandler extends MyHandler {
    final RankGameActivity activity;

    RankGameHandler(RankGameActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                LogUtils.logInfo("Activity-------rankresults = "
                        + activity.rankResults.size());
                // The tab strip is hidden only when there is exactly one result; zero or several
                // results keep it visible, and setupTabs runs in every case.
                if (activity.rankResults.size() == 1) {
                    activity.tabStrip.setVisibility(View.GONE);
                } else {
                    activity.tabStrip.setVisibility(View.VISIBLE);
                }
                activity.setupTabs();

                break;

            default:
                break;
        }
    }
}
