/*
 * Empties the record of images touched in this album session, then lets the activity choose where
 * to go next.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class AlbumClearClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumClearClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Unlike the finish and open-file listeners, nothing is removed from
        // BitmapDecoder.cachedImages first, so the current selection stays in place.
        AlbumActivity.pendingImages.clear();
        activity.navigateAfterSelection();
    }
}
