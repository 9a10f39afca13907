/*
 * Starts the ACTION_IMGPAGE activity for one local file, passing position "0", an empty url extra
 * and the file's path.
 */
package com.selvonix.weiliao.games.game2048;

import android.content.Intent;
import android.view.View;

import java.io.File;

class ShowImageClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;
    final File file;

    ShowImageClickListener(final TwozerofoureightActivity context, final File file) {
        this.activity = context;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.selvonix.weiliao.ACTION_IMGPAGE");
        intent.putExtra("position", "0");
        intent.putExtra("url", "");
        // file must be non-null here, since getPath is called on it at click time.
        intent.putExtra("path", file.getPath());
        activity.startActivity(intent);
    }
}
