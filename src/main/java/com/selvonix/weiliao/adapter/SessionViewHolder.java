/*
 * Caches the seven widgets of one SessionAdapter row so that a recycled row is rebound without
 * looking them up again. It also keeps the adapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class SessionViewHolder {
    CircleImageView avatar;
    TextView nickName;
    TextView subtitle;
    TextView content;
    TextView time;
    TextView unreadCount;
    TextView inviteMark;

    final SessionAdapter adapter;

    SessionViewHolder(SessionAdapter adapter) {
        this.adapter = adapter;
    }
}
