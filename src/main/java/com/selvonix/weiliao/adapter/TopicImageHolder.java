/*
 * Holds the single image view of one TopicImageAdapter grid cell, reused through the cell's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

/**
 * 图片网格holder
 */

 class TopicImageHolder {
    
    ImageView image;
    
    final TopicImageAdapter adapter;

    TopicImageHolder(TopicImageAdapter adapter) {
        this.adapter = adapter;
    }
}
