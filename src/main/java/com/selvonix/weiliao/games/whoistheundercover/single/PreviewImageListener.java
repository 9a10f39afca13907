/*
 * Opens a full-size preview of the shared screenshot through the app's image-page action. It
 * passes position "0" as a string, an empty url and the file path.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.content.Intent;
import android.view.View;

import java.io.File;

class PreviewImageListener implements View.OnClickListener {

	final CoverWinActivity activity;
	final File file;
	
	PreviewImageListener(CoverWinActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
		intent.putExtra("position", "0");
		intent.putExtra("url", "");
		intent.putExtra("path", file.getPath());
		activity.startActivity(intent);
	}

}
