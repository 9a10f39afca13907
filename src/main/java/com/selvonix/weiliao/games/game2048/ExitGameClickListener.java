/*
 * Handles the exit button of the networked game. On the chat page (pageState 1) it hides the soft
 * keyboard and runs ChatExitRunnable on a new thread. On any other page it shows a confirm dialog
 * whose confirm button ends the game through ConfirmExitClickListener.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class ExitGameClickListener implements View.OnClickListener {

	final TwozerofoureightNetActivity activity;

	ExitGameClickListener(TwozerofoureightNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageState == 1) {
			activity.chatView.hideSoftInputView();
			Thread exitThread = new Thread(new ChatExitRunnable(this));
			exitThread.start();
		} else {
			Dialog dialog = GetWidget.CanChoose(activity, "是否退出游戏？");
			dialog.show();

			dialog.findViewById(R.id.tv_confirm).setOnClickListener(
					new ConfirmExitClickListener(this, dialog));
		}

	}

}
