/*
 * Sets up a minimal second 2048 screen. onCreate registers it in ActivityStack, inflates its
 * layout, finds the Game2048Layout2 board, sets the shared tile width from the display and listens
 * to the board. The score and game-over callbacks are empty, so nothing is recorded or shown when
 * they fire.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.game2048.view.Game2048Item;
import com.selvonix.weiliao.games.game2048.view.Game2048Layout2;
import com.selvonix.weiliao.utils.ActivityStack;

public class TwozerofoureightActivity2 extends Activity implements
		Game2048Layout2.OnGame2048Listener {

	private Game2048Layout2 gameLayout;

	private View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ActivityStack.addActivity(this);
		rootView = getLayoutInflater().inflate(
				R.layout.twozerofoureight_activity2, null);
		setContentView(rootView);
		// Must run before setupGame, which registers on the board this finds.
		findViews();

		setupGame();
	}

	@Override
	public void onGameOver() {

	}

	private void setupGame() {
		Game2048Item.width = getWindowManager().getDefaultDisplay().getWidth();
		gameLayout.setOnGame2048Listener(this);
	}

	@Override
	public void onScoreChange(int score) {

	}

	private void findViews() {

		gameLayout = (Game2048Layout2) findViewById(R.id.game);

	}

}
