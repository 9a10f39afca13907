/*
 * Handles the exit button based on currentPage, which PagerChangeListener sets. On page 1 it hides
 * the soft keyboard and runs ExitGameTask on a new thread. Otherwise it opens a confirmation
 * dialog whose confirm button runs ExitConfirmListener.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class ExitClickListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;

	ExitClickListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage == 1) {
			activity.chatView.hideSoftInputView();
			// 让ViewPager返回第一个页面
			new Thread(new ExitGameTask(this)).start();
		} else {
			final Dialog exitDialog = GetWidget.CanChoose(activity,
					"是否退出游戏？");
			// The dialog is shown only while the activity is not finishing, but the confirm
			// listener is attached in both cases.
			if (!activity.isFinishing()) {
				exitDialog.show();
			}
			exitDialog.findViewById(R.id.tv_confirm).setOnClickListener(
					new ExitConfirmListener(this, exitDialog));
		}
	}
}
