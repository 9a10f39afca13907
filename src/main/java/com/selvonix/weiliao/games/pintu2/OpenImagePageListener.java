/*
 * Starts the image page through a custom intent action, passing position "0", an empty url and the
 * given file's path as string extras.
 */
package com.selvonix.weiliao.games.pintu2;

import android.content.Intent;
import android.view.View;

import java.io.File;

/**
 * 点击打开大图页面
 *
 */
class OpenImagePageListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    final File file;
    
    OpenImagePageListener(PuzzleImgActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");

        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        // file must be non-null here, because getPath is called on it directly.
        intent.putExtra("path", file.getPath());

        activity.startActivity(intent);

    }

}
