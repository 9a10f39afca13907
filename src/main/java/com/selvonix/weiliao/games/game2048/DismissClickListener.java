/*
 * Click handler that closes the one dialog passed to its constructor, whichever view it is
 * attached to.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TwozerofoureightNetActivity activity;
    final Dialog dialog;

    DismissClickListener(final TwozerofoureightNetActivity context, final Dialog dialog) {
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog; no game state on the activity changes.
        dialog.dismiss();
    }
}
