/*
 * Caches a visitor cell's avatar view so recycled cells skip the findViewById lookup.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.widget.CircleImageView;

class VisitorViewHolder {
    CircleImageView avatarView;
    final VisitorAvatarAdapter adapter;

    VisitorViewHolder(VisitorAvatarAdapter adapter) {
        this.adapter = adapter;
    }
}
