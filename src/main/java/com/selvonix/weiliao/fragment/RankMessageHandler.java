/*
 * Applies LinkRankFragment's list updates when messages arrive: message 0 builds a new adapter
 * over players and resizes the list, 1 hides the load-more footer, and 2 notifies the existing
 * adapter after rows were appended.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.PlayerRankAdapter;

class RankMessageHandler extends Handler {
    final LinkRankFragment host;

    RankMessageHandler(final LinkRankFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                host.rankAdapter = new PlayerRankAdapter(host.context, host.players);
                host.rankList.setAdapter(host.rankAdapter);
                LinkRankFragment.adjustListViewHeight(host.rankList);
                break;
            case 1:
                host.rankList.setFooterViewVisity(View.GONE);
                break;
            case 2:
                // Message 2 does nothing until message 0 has created the adapter.
                if (host.rankAdapter != null) {
                    host.rankAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
