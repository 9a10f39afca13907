/*
 * Holds the single image view of an ImagePagerAdapter item, kept as its tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class ImageHolder2 {

    ImageView imageView;
}
