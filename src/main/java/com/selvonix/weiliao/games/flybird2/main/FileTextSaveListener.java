/*
 * On click, publishes the text typed in the dialog together with a file through the activity's
 * publishPost, then closes the dialog.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class FileTextSaveListener implements View.OnClickListener {
    final FlyBirdActivity activity;
    final File file;
    final EditText input;
    final Dialog dialog;

    FileTextSaveListener(FlyBirdActivity activity, File file, EditText input, Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null file nothing is posted, but the dialog below is still dismissed.
        if (file != null) {
            activity.publishPost(this.input.getText().toString(), file);
        }
        dialog.dismiss();
    }
}
