/*
 * Holds the same row views as the sent-gift record holder (avatar, name, age, VIP and level
 * labels, sex icon and background, gift time, count and image), but is tied to a
 * GiftRecordAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class SendRecordViewHolder {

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
    final GiftRecordAdapter adapter;

    SendRecordViewHolder(GiftRecordAdapter adapter) {
        this.adapter=adapter;
    }

}
