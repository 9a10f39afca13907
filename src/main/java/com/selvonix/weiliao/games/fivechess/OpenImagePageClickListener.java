/*
 * Click handler that opens an image page for a given file by sending an intent with a custom
 * action.
 */
package com.selvonix.weiliao.games.fivechess;

import android.content.Intent;
import android.view.View;

import java.io.File;

class OpenImagePageClickListener implements View.OnClickListener {
	final FiveChessActivity activity;
	final File file;
	
	OpenImagePageClickListener(FiveChessActivity activity, File file){
		this.activity = activity;
		this.file = file;
	}
	
	public void onClick(View v) {
		// The target screen is found by this action string alone, so any change must match what
		// that screen declares.
		Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
		// Every extra is put as a String, including position, so the receiver must read them as
		// strings.
		intent.putExtra("position", "0");
		intent.putExtra("url", "");
		// The file is used without a null check, so it must be non-null when clicked.
		intent.putExtra("path", file.getPath());
		activity.startActivity(intent);
		
	}

}
