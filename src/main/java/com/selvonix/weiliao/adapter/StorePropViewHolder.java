/*
 * Caches the image, status icon, name and price views of one store prop row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StorePropViewHolder {

    ImageView icon;
    ImageView statusIcon;
    TextView nameText;
    TextView priceText;
    final StorePropAdapter adapter;

    StorePropViewHolder(StorePropAdapter adapter) {
        this.adapter=adapter;
    }
}
