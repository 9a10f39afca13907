/*
 * Keeps one contact row's avatar, title, subtitle, action button and layout views, found once in
 * ContactAdapter.getView and reused through the row's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

 class ContactItemHolder {
    CircleImageView avatar;
    TextView nameView, subtitleView, actionButton;

    LinearLayout layout;
    final ContactAdapter adapter;

    ContactItemHolder(ContactAdapter adapter) {
        this.adapter = adapter;
    }
}
