/*
 * Confirm button of a dialog: it publishes a post from the edit box text and the file, but only
 * when a file was given. The dialog is always dismissed, even when the file is null and nothing is
 * published.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class FileRenameConfirmListener implements View.OnClickListener {
	final NetGameActivity activity;
	final File file;
	final EditText text;
	final Dialog dialog;

	FileRenameConfirmListener(NetGameActivity activity, File file, EditText text, Dialog dialog) {
		this.activity = activity;
		this.file = file;
		this.text = text;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (file != null)
			activity.publishPost(text.getText().toString(), file);
		dialog.dismiss();
	}
}
