/*
 * Caches the image and name views of one collected-game row for CollectAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectHolder {
    final CollectAdapter owner;
    ImageView imageView;
    TextView nameText;

    CollectHolder(CollectAdapter outer) {
        owner = outer;
    }
}
