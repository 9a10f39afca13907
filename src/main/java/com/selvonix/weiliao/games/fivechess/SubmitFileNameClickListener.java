/*
 * Click handler for a text-entry dialog. It publishes the entered text with the file through the
 * activity, then closes the dialog.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class SubmitFileNameClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	final File file;
	final EditText text;
	final Dialog dialog;
	
	SubmitFileNameClickListener(FiveChessActivity activity, File file, EditText text, Dialog dialog){
		this.activity = activity;
	    this.file = file;
	    this.text = text;
	    this.dialog = dialog;
	}
	
	public void onClick(View v) {
		// A null file skips publishing, but the dialog is still dismissed on every click.
		if( file!=null) {
			activity.publishToFeed(text.getText().toString(), file);
		}
		dialog.dismiss();
	}

}
