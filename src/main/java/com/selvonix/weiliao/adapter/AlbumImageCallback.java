/*
 * Receives asynchronously loaded thumbnails and puts each one on its ImageView only while the
 * view's tag still equals the image path passed as args[0]. Otherwise, or when the view or bitmap
 * is null, it only logs under the adapter's TAG.
 */
package com.selvonix.weiliao.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.selvonix.weiliao.utils.ThumbnailCallback;

/**
 * 异步加载图片回调
 */
class AlbumImageCallback implements ThumbnailCallback {
    final AlbumAdapter album;

    AlbumImageCallback(AlbumAdapter adapter) {
        album = adapter;
    }

    @Override
    public void display(ImageView bucketImage, Bitmap bitmap, Object... args) {
        if (bucketImage != null && bitmap != null) {
            String albumImagePath = (String) args[0];
            if (albumImagePath != null && albumImagePath.equals((String) bucketImage.getTag())) {
                bucketImage.setImageBitmap(bitmap);
            } else {
                Log.e(album.TAG, "callback, bmp not match");
            }
        } else {
            Log.e(album.TAG, "callback, bmp null");
        }
    }
}
