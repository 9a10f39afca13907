/*
 * Post button handler for the share dialog: when an image file exists it logs the file size and
 * passes the entered text and the file to publishPost, then always closes the dialog.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.File;

class ShareImageClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;
    final File file;
    final EditText text;
    final Dialog dialog;

    ShareImageClickListener(final TwozerofoureightActivity activity, final File file,
                            final EditText text, final Dialog dialog) {
        this.activity = activity;
        this.file = file;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //在这里加发说说,发图片
        if (file != null) {
            LogUtils.logInfo("图片大小：" + FileUtils.getFileSize(file.getPath(), 2));
            activity.publishPost(text.getText().toString(), file);
        }
        // Reached with a null file too, so the dialog closes even when nothing is published.
        dialog.dismiss();
    }
}
