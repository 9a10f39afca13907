/*
 * Publishes the entered caption with the captured screenshot, then always closes the dialog.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class ShareDialogClickListener implements View.OnClickListener {
  final SaoLeiActivity activity;
  final File shareFile;
  final EditText captionField;
  final Dialog dialog;

  ShareDialogClickListener(SaoLeiActivity activity, File file,
      EditText text, Dialog dialog) {
    this.activity = activity;
    this.shareFile = file;
    this.captionField = text;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // With a null file, nothing is posted, but the dialog is still dismissed.
    if (shareFile != null) {
      activity.uploadSharePost(captionField.getText()
          .toString(), shareFile);
    }
    dialog.dismiss();
  }
}
