/*
 * Applies response results to WeekRankFragment: message 0 installs a fresh adapter, message 1
 * hides the load-more footer, and message 2 refreshes the own-rank area, the level button and the
 * list.
 */
package com.selvonix.weiliao.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.adapter.PlayerRankAdapter2;

class WeekRankHandler extends Handler {
	final WeekRankFragment owner;

	WeekRankHandler(WeekRankFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.rankAdapter = new PlayerRankAdapter2(owner.getActivity(), owner.players);
			owner.rankList.setAdapter(owner.rankAdapter);
			break;
		case 1:
			owner.rankList.setFooterViewVisity(View.GONE);
			break;
		case 2:
			// ownTop comes from optString, so a missing own_top arrives as "" and shows the
			// no-rank hint, the same as "暂无".
			if (owner.ownTop.equals("") || owner.ownTop.equals("暂无")) {
				owner.noRankHint.setVisibility(View.VISIBLE);
				owner.ownRankLayout.setVisibility(View.GONE);
			} else {
				owner.noRankHint.setVisibility(View.GONE);
				owner.ownRankLayout.setVisibility(View.VISIBLE);
				owner.ownRankText.setText(owner.ownTop);
			}

			if (owner.gameId.equals("1") || owner.gameId.equals("0")) {
				owner.levelSelectButton.setVisibility(View.VISIBLE);
			} else {
				owner.levelSelectButton.setVisibility(View.GONE);
			}

			// With rows and an existing adapter, a redraw is enough; an empty list, or no adapter
			// yet, gets a new adapter over players.
			if (owner.players.size() > 0 && owner.rankAdapter != null) {
				owner.rankAdapter.notifyDataSetChanged();
			} else {
				owner.rankAdapter = new PlayerRankAdapter2(owner.getActivity(), owner.players);
				owner.rankList.setAdapter(owner.rankAdapter);
			}
			break;
		default:
			break;
		}
	}
}
