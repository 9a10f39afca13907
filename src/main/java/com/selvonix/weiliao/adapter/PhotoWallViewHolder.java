/*
 * Caches a photo wall cell's ImageView so recycled cells skip the findViewById lookup.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

public class PhotoWallViewHolder {
    public ImageView imageView;
    final PhotoWallAdapter adapter;

    public PhotoWallViewHolder(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }
}
