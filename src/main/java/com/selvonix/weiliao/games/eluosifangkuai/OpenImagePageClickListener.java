/*
 * Opens an image viewer through the Intent's action string, passing position "0", an empty url and
 * the given file's path.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.content.Intent;
import android.view.View;

import java.io.File;

class OpenImagePageClickListener implements View.OnClickListener {

    final TetrisActivity activity;
    final File file;

    OpenImagePageClickListener(TetrisActivity tetrisActivity, File file) {
        this.activity = tetrisActivity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        // The action is resolved by intent filter; if no activity declares it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        intent.putExtra("path", this.file.getPath());
        this.activity.startActivity(intent);
    }

}
