/*
 * Publishes the typed text together with the given file when that file is present, then dismisses
 * the dialog whether or not anything was posted.
 */
package com.selvonix.weiliao.games.pintu2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class SaveTextDialogListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    final File file;
    final EditText edittext;
    final Dialog checkedDialog;
    
    SaveTextDialogListener(PuzzleImgActivity activity, File file, EditText edittext, Dialog checkedDialog) {
        this.activity = activity;
        this.file = file;
        this.edittext = edittext;
        this.checkedDialog = checkedDialog;
    }

    @Override
    public void onClick(View view) {
        if (file != null) {
            // The text is read at click time, so it includes edits made after the listener was
            // created.
            activity.publishPost(edittext.getText().toString(), file);
        }

        checkedDialog.dismiss();
    }
}
