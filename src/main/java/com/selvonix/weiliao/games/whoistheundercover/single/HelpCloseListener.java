/*
 * Click listener for the help screen's close button; it finishes the help activity.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {

    final CoverSinpleHelpActivity activity;

    HelpCloseListener(CoverSinpleHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
