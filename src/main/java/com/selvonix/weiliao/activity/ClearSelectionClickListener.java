/*
 * Clears the selection, then finishes selecting. On click it empties the static image cache shared
 * through BitmapDecoder, then runs the photo activity's finishSelect, so that step sees no chosen
 * images.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.utils.BitmapDecoder;

class ClearSelectionClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;

    ClearSelectionClickListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapDecoder.cachedImages.clear(); // 清空图片选择缓存
        activity.finishSelect();
    }
}
