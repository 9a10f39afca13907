/*
 * Opens the image page for a saved file through an implicit intent action, passing position "0",
 * an empty url and the file path as extras.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.content.Intent;
import android.view.View;

import java.io.File;

class OpenImagePageClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;
    final File file;

    OpenImagePageClickListener(FlyBirdActivity activity, File path) {
        this.activity = activity;
        this.file = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        // The file must be non-null, because its path is read here.
        intent.putExtra("path", file.getPath());
        activity.startActivity(intent);
    }
}
