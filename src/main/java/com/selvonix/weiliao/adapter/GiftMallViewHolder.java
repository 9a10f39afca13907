/*
 * Caches the icon, current-price and original-price views of one gift mall row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GiftMallViewHolder {

    ImageView icon;
    TextView priceText;
    TextView originalPriceText;
    final GiftMallAdapter adapter;

    GiftMallViewHolder(GiftMallAdapter adapter) {
        this.adapter = adapter;
    }
}
