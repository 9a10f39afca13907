/*
 * Click listener that opens ImgPageActivity for the given file. It passes the file's path in the
 * path extra, along with position "0" and a blank url extra.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import java.io.File;

class GameOverImageClickListener implements View.OnClickListener {
    final GameOverActivity activity;
    final File file;

    GameOverImageClickListener(GameOverActivity gameOverActivity, File file) {
        this.activity = gameOverActivity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ImgPageActivity.class);
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        intent.putExtra("path", this.file.getPath());
        this.activity.startActivity(intent);
    }
}
