/*
 * Holds the single image view of one ImageUrlAdapter grid cell, reused through the cell's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

/**
 * 图片网格holder
 */

 class ImageHolder {
    
    ImageView image;
    
    final ImageUrlAdapter adapter;

    ImageHolder(ImageUrlAdapter adapter) {
        this.adapter = adapter;
    }
}
