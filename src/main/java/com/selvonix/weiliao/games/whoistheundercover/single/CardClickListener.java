/*
 * Handles a tap on a player's avatar, showing that player's word and re-adding the avatar with
 * fresh layout parameters, but only while wordClicked is set on the game activity.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;
import android.widget.ImageView;

class CardClickListener implements View.OnClickListener {
	CardClickListener(CoverGameActivity coverGameActivity, int index,
			ImageView imageView) {
		this.gameActivity = coverGameActivity;
		this.index = index;
		this.imageView = imageView;
	}

	final CoverGameActivity gameActivity;
	final int index;
	final ImageView imageView;

	@Override
	public void onClick(View v) {
		// When wordClicked is false a tap does nothing at all.
		if (gameActivity.wordClicked) {
			// 重新生成头像布局参数
			gameActivity.avatarLayoutParams[index] = gameActivity
					.createAvatarParams(index);
			// The current avatar view is taken out of the layout before imageView is added back at
			// the same index.
			gameActivity.layout.removeView(gameActivity.avatarViews[index]);
			// 查看题词
			String word = gameActivity.players.get(index).getLexion();
			// Player numbers shown to the user are one-based, so index 0 appears as player 1.
			gameActivity.showWordDialog(index + 1, word);
			gameActivity.avatarViews[index] = imageView;
			gameActivity.layout.addView(gameActivity.avatarViews[index],
					gameActivity.avatarLayoutParams[index]);
		}
	}
}
