/*
 * Handles a long press on a player's avatar, which either shows that player's word or, when word
 * viewing is off, eliminates the player. Elimination marks the player dead, flips the avatar to an
 * undercover or civilian card face, asks the game activity to check for a winner and then picks a
 * random live player. In both branches the avatar is removed and re-added with freshly created
 * layout parameters.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;
import android.widget.ImageView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.CoverPlayGame;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.List;

class CardLongClickListener implements View.OnLongClickListener {
	CardLongClickListener(CoverGameActivity coverGameActivity, int index,
			ImageView imageView) {
		this.gameActivity = coverGameActivity;
		this.index = index;
		this.imageView = imageView;
	}

	final CoverGameActivity gameActivity;
	final int index;
	final ImageView imageView;

	@Override
	public boolean onLongClick(View v) {
		LogUtils.logInfo("finalI = " + index);
		// 重新生成头像布局参数
		gameActivity.avatarLayoutParams[index] = gameActivity
				.createAvatarParams(index);
		gameActivity.layout.removeView(gameActivity.avatarViews[index]);
		if (gameActivity.wordClicked) {
			// 查看题词
			String word = gameActivity.players.get(index).getLexion();
			gameActivity.showWordDialog(index + 1, word);
			gameActivity.avatarViews[index] = imageView;
			gameActivity.layout.addView(gameActivity.avatarViews[index],
					gameActivity.avatarLayoutParams[index]);
		} else {
			gameActivity.players.get(index).setLive(false);
			// The live list is built after setLive(false), so the eliminated player is already
			// left out of it.
			List<Integer> livePlayers = gameActivity.getLivePlayers();
			// A card value of 1 selects the undercover face; any other value is shown as civilian.
			if (gameActivity.players.get(index).getCard() == 1) {
				imageView.setImageResource(R.mipmap.card_undercover);
				gameActivity.checkWinner(livePlayers);
			} else {
				imageView.setImageResource(R.mipmap.card_civilian);
				gameActivity.checkWinner(livePlayers);
			}
			gameActivity.avatarViews[index] = imageView;
			gameActivity.layout.addView(gameActivity.avatarViews[index],
					gameActivity.avatarLayoutParams[index]);
			gameActivity.pickRandomPlayer(livePlayers);
		}
		// Returning false leaves the long press unconsumed, so a normal click may still be
		// delivered afterwards.
		return false;
	}
}
