/*
 * Opens the image page through an implicit intent action, passing position "0", an empty url and
 * this file's path. The file must be non-null, because its path is read on each click.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

class ImagePageClickListener implements View.OnClickListener {
	final NetGameActivity activity;
	final File file;

	ImagePageClickListener(NetGameActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public void onClick(View view) {
		Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
		intent.putExtra("position", "0");
		intent.putExtra("url", "");
		intent.putExtra("path", file.getPath());
		activity.startActivity(intent);
	}
}
