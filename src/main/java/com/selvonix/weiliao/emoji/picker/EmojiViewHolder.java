/*
 * Keeps the icon and label views of one emoji cell; EmojiAdapter.getView stores it as the cell's
 * tag so recycled cells skip findViewById.
 */
package com.selvonix.weiliao.emoji.picker;

import android.widget.ImageView;
import android.widget.TextView;

class EmojiViewHolder {
    public ImageView icon;
    public TextView label;
    final EmojiAdapter adapter;

    EmojiViewHolder(EmojiAdapter adapter) {
        this.adapter = adapter;
    }
}
