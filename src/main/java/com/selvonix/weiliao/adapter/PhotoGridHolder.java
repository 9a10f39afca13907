/*
 * Caches the image and overlay views of one photo grid cell for PhotoGridAdapter2.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PhotoGridHolder {
    final PhotoGridAdapter2 owner;
    ImageView imageView;
    LinearLayout overlay;

    PhotoGridHolder(PhotoGridAdapter2 outer) {
        owner = outer;
    }
}
