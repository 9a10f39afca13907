/*
 * Caches the cover image, extra image, chosen mark and two text views of one album grid cell, with
 * a link back to its AlbumAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * gridview视图持有者
 */
class GridViewHolder {
    final AlbumAdapter album;

    GridViewHolder(AlbumAdapter adapter) {
        album = adapter;
    }

    public ImageView coverImage;
    public ImageView image2;
    public ImageView chosenMark;
    public TextView title;
    public TextView subtitle;
}
