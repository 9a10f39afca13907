/*
 * Click handler that opens the image page for one local file by sending an implicit intent that
 * carries the file's path along with fixed position and url extras.
 */
package com.selvonix.weiliao.games.saolei;

import android.content.Intent;
import android.view.View;

import java.io.File;

class ImagePageOpenListener implements View.OnClickListener {

    final SaoLeiActivity activity;

    final File file;

    ImagePageOpenListener(final SaoLeiActivity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
        // Position goes in as the String "0", not an int, so it has to be read back as a String
        // extra.
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        intent.putExtra("path",
                file.getPath());
        activity.startActivity(intent);
    }
}
