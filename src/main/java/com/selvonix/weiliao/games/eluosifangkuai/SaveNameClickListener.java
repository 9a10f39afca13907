/*
 * Confirm button for a dialog: sends the typed text and the file to activity.publishPost, then
 * closes the dialog.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class SaveNameClickListener implements View.OnClickListener {

    final TetrisActivity activity;
    final Dialog dialog;
    final File file;
    final EditText editText;

    SaveNameClickListener(TetrisActivity tetrisActivity, File file, EditText editText, Dialog dialog) {
        this.activity = tetrisActivity;
        this.file = file;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With a null file nothing is published, but the dialog still closes.
        if (this.file != null) {
            this.activity.publishPost(this.editText.getText().toString(), this.file);
        }
        this.dialog.dismiss();
    }

}
