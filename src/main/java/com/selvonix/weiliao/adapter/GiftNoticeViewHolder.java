/*
 * Caches the message, time, both avatar and gift image views of one gift notice row, with the
 * adapter that created it.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class GiftNoticeViewHolder {

    TextView message;
    TextView sendTime;
    CircleImageView toAvatar;
    CircleImageView fromAvatar;
    ImageView propImage;
    final GiftNoticeAdapter adapter;

    GiftNoticeViewHolder(GiftNoticeAdapter adapter) {
        this.adapter=adapter;
    }
}
