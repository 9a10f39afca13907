/*
 * Caches the icon view of one prop row for PropAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;

class PropHolder {
    final PropAdapter owner;
    ImageView imageView;

    PropHolder(PropAdapter outer) {
        owner = outer;
    }
}
