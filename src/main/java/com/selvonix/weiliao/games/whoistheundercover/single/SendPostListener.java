/*
 * Send button of the game-circle share dialog. It uploads the screenshot with the typed text
 * through uploadShare, then closes the dialog.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.File;

class SendPostListener implements View.OnClickListener {

	final CoverWinActivity activity;
	final File file;
	final EditText textInput;
	final Dialog dialog;
	
	SendPostListener(CoverWinActivity activity, File file, EditText textInput, Dialog dialog) {
		this.activity = activity;
		this.file = file;
		this.textInput = textInput;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The size is logged only when there is a file.
		if (file != null) {
			LogUtils.logInfo("图片大小：" + FileUtils.getFileSize(file.getPath(), 2));
			activity.uploadShare(textInput.getText().toString(), file);
		}

		// The dialog closes even when there is no file and nothing was sent.
		dialog.dismiss();
	}

}
