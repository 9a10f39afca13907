/*
 * Removes the currently shown image from the selection held in BitmapDecoder.cachedImages and
 * rebuilds the gallery pager. The "finish(n/9)" counter on sendButton is kept in step with the
 * list size.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.ResourceUtil;

class GalleryDeleteListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryDeleteListener(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        // deleting the last image clears the selection and closes the gallery
        if (this.activity.pageViews.size() == 1) {
            BitmapDecoder.cachedImages.clear();
            // decodeCount is reset along with the list, so both read zero before the counter text
            // is built.
            BitmapDecoder.decodeCount = 0;
            this.activity.sendButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
            this.activity.sendBroadcast(new Intent("data.broadcast.action"));
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.page_in_from_right, R.anim.page_out_to_left);
            return;
        }
        // The item is read before removal so the same ImageItem can also be taken out of
        // AlbumActivity.pendingImages.
        ImageItem imageItem = BitmapDecoder.cachedImages.get(this.activity.currentIndex);
        BitmapDecoder.cachedImages.remove(this.activity.currentIndex);
        AlbumActivity.pendingImages.remove(imageItem);
        // decodeCount drops by one in step with cachedImages.
        BitmapDecoder.decodeCount--;
        // Views are detached from the pager first. Then the page at currentIndex is dropped and
        // the new list is handed to the adapter, whose POSITION_NONE makes notifyDataSetChanged
        // rebuild every page. For example, with 3 images and currentIndex 1, two pages remain and
        // the counter shows (2/9).
        this.activity.viewPager.removeAllViews();
        this.activity.pageViews.remove(this.activity.currentIndex);
        this.activity.pagerAdapter.setViews(this.activity.pageViews);
        this.activity.sendButton.setText(ResourceUtil.getStringByName("finish") + "(" + BitmapDecoder.cachedImages.size() + "/9)");
        this.activity.pagerAdapter.notifyDataSetChanged();
    }
}
