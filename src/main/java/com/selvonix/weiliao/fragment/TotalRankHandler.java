/*
 * Applies all-time leaderboard UI updates to TotalRankFragment according to message.what. It is
 * built as a field initializer, so the no-argument Handler binds to the Looper of the thread
 * creating the fragment. TotalRankResponseHandler sends 1 before it appends rows and 2 after it
 * appends them.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.PlayerRankAdapter2;

class TotalRankHandler extends Handler {
    final TotalRankFragment rankFragment;

    TotalRankHandler(TotalRankFragment fragment) {
        super();
        rankFragment = fragment;
    }

    // 0: set a new adapter, 1: hide the load-more footer, 2: show own rank and update the list
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                rankFragment.adapter = new PlayerRankAdapter2(rankFragment.getActivity(), rankFragment.rankList);
                rankFragment.listView.setAdapter(rankFragment.adapter);
                break;
            case 1:
                rankFragment.listView.setFooterViewVisity(View.GONE);
                break;
            case 2:
                // ownTopText is filled from optString("own_top") just before message 2. A missing
                // key therefore gives "", which takes the empty branch, and the escaped marker
                // string does the same.
                if (rankFragment.ownTopText.equals("") || rankFragment.ownTopText.equals("\u6682\u65E0"))
                {
                    rankFragment.emptyText.setVisibility(View.VISIBLE);
                    rankFragment.ownRankLayout.setVisibility(View.GONE);
                } else
                {
                    rankFragment.emptyText.setVisibility(View.GONE);
                    rankFragment.ownRankLayout.setVisibility(View.VISIBLE);
                    rankFragment.ownRankText.setText(rankFragment.ownTopText);
                }
                // The selector stays visible only for game id "1" or "0"; any other id hides it.
                if (!rankFragment.gameId.equals("1") && !rankFragment.gameId.equals("0"))
                {
                    rankFragment.difficultyLayout.setVisibility(View.GONE);
                } else
                {
                    rankFragment.difficultyLayout.setVisibility(View.VISIBLE);
                }
                // notifyDataSetChanged is used only when rows exist and an adapter is set.
                // Otherwise a fresh adapter is bound, for example when a reload returns zero rows.
                if (rankFragment.rankList.size() > 0 && rankFragment.adapter != null)
                {
                    rankFragment.adapter.notifyDataSetChanged();
                } else
                {
                    rankFragment.adapter = new PlayerRankAdapter2(rankFragment.getActivity(), rankFragment.rankList);
                    rankFragment.listView.setAdapter(rankFragment.adapter);
                }
                break;
            default:
                break;
        }
    }
}
