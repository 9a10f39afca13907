/*
 * Submit button listener for the post dialog. When a file was supplied, it uploads the entered
 * text with that file through uploadPost. In every case it then closes the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class GameOverSubmitListener implements View.OnClickListener {
    final GameOverActivity activity;
    final File file;
    final EditText text;
    final Dialog dialog;

    GameOverSubmitListener(GameOverActivity gameOverActivity, File file, EditText editText, Dialog dialog) {
        this.activity = gameOverActivity;
        this.file = file;
        this.text = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (file != null) {
            this.activity.uploadPost(this.text.getText().toString(), file);
        }
        this.dialog.dismiss();
    }
}
