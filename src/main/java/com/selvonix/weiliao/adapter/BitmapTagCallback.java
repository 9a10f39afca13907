/*
 * Sets a loaded thumbnail on an ImageView only when the view's tag still equals the URL passed as
 * the first argument, so a recycled view does not show another item's image. Mismatches and null
 * inputs are only logged under the owning adapter's tag.
 */
package com.selvonix.weiliao.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.selvonix.weiliao.utils.ThumbnailCallback;

class BitmapTagCallback implements ThumbnailCallback {

    final PhotoGridAdapter owner;

    BitmapTagCallback(PhotoGridAdapter photoGridAdapter) {
        owner = photoGridAdapter;
    }

    @Override
    public void display(ImageView imageView,Bitmap thumbnail,Object... args) {

        if (imageView != null && thumbnail != null) {

            String url=(String)args[0];
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(thumbnail);

            } else {
                Log.e(owner.tag, "callback, bmp not match");
            }
        } else {
            Log.e(owner.tag, "callback, bmp null");
        }
    }
}
