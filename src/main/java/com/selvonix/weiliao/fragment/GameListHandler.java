/*
 * Applies game-list results to the fragment's view on this handler's thread. Message 0 builds a
 * new GameCollectAdapter2 over gameList and attaches it, 1 hides the footer, and 2 ends load-more
 * and notifies the existing adapter; other values are ignored. Every case checks listView first,
 * since it stays null until onCreateView runs.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.GameCollectAdapter2;

class GameListHandler extends Handler {
    final GameListFragment fragment;

    GameListHandler(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                if (fragment.listView != null) {
                    fragment.gameAdapter = new GameCollectAdapter2(fragment.context, fragment.gameList, false, true, "go");
                    fragment.listView.setAdapter(fragment.gameAdapter);
                    fragment.listView.stopLoadMore();
                }
                break;
            }
            case 1: {
                if (fragment.listView != null) {
                    fragment.listView.setFooterViewVisity(View.GONE);
                }
                break;
            }
            case 2: {
                if (fragment.listView != null) {
                    fragment.listView.stopLoadMore();
                    // There is no adapter before the first message 0, so there is nothing to
                    // notify yet.
                    if (fragment.gameAdapter != null) {
                        fragment.gameAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
