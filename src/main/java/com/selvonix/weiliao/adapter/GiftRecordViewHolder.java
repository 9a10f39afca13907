/*
 * Caches the ten views of one sent-gift record row: the receiver's avatar, name, age, VIP and
 * level labels, sex icon and its background, plus the gift's time, count and image.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class GiftRecordViewHolder {

    CircleImageView avatar;
    TextView nickName;
    TextView age;
    TextView vipLevel;
    TextView levelText;
    TextView sendTime;
    TextView propNum;
    ImageView sexIcon;
    ImageView propImage;
    LinearLayout sexBackground;
    final GiftRecordAdapter2 adapter;

    GiftRecordViewHolder(GiftRecordAdapter2 adapter) {
        this.adapter=adapter;
    }

}
