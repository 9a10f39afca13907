/*
 * Leaves the album screen after undoing this session's toggles. Each image recorded in
 * pendingImages is removed from the shared BitmapDecoder.cachedImages, the record is cleared, and
 * the activity finishes with the return animation.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

import java.util.Iterator;

class AlbumFinishClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumFinishClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The removal has to run before the clear below; in the reverse order there would be
        // nothing left to iterate.
        for (Iterator iterator = AlbumActivity.pendingImages.iterator(); iterator.hasNext(); ) {
            ImageItem imageItem = (ImageItem) iterator.next();
            BitmapDecoder.cachedImages.remove(imageItem);
        }

        AlbumActivity.pendingImages.clear();
        // back to the screen that opened the album (a chat, game, profile or the topic editor)
        activity.finish();
        activity.overridePendingTransition(R.anim.return_enter, R.anim.return_exit);
    }
}
