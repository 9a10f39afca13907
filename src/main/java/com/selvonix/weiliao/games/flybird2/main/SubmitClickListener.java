/*
 * Handles the back button in the network game. While chat is open (backFlag 1) it hides the
 * keyboard and runs NetClickOwner on a new thread. Otherwise it shows an exit dialog whose confirm
 * button uses ConfirmExitClickListener.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

final class SubmitClickListener implements View.OnClickListener {
	final FlyBirdNetActivity activity;
	SubmitClickListener(FlyBirdNetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.backFlag == 1) {
			activity.chatView.hideSoftInputView();
			Thread thread = new Thread(new NetClickOwner(this));
			thread.start();
		} else {
			Dialog dialog = GetWidget.CanChoose(
					activity, "是否退出游戏？");
			dialog.show();
			dialog.findViewById(R.id.tv_confirm).setOnClickListener(
					new ConfirmExitClickListener(this, dialog));
		}
	}
}
