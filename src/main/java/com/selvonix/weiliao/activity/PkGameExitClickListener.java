/*
 * Exit button of NetPKGameActivity. On page 1 it hides the soft keyboard and starts a thread
 * running PkGameExitThreadRunnable. On any other page it shows a yes/no dialog whose confirm
 * button runs PkGameExitDialogListener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class PkGameExitClickListener implements View.OnClickListener {

	final NetPKGameActivity activity;
	
	PkGameExitClickListener(NetPKGameActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentPage == 1) {
			activity.chatView.hideSoftInputView();
			new Thread(new PkGameExitThreadRunnable(this)).start();
		} else {
			Dialog dialog = GetWidget.CanChoose(activity, "是否退出游戏？");
			dialog.show();
			dialog.findViewById(R.id.tv_confirm)
					.setOnClickListener(new PkGameExitDialogListener(this, dialog));
		}
	}

}
