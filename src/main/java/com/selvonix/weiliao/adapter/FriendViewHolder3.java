/*
 * Caches the nine widgets of one FriendAdapter2 row, found once at inflation, so rebinding a
 * recycled row skips findViewById. It also keeps the adapter that created it.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class FriendViewHolder3 {
    TextView tagText;
    CircleImageView avatar;
    TextView nickName;
    TextView subtitle;
    ImageView genderMark;
    TextView age;
    TextView level;
    LinearLayout genderBackground;
    ImageView genderIcon;
    final FriendAdapter2 adapter;

    FriendViewHolder3(FriendAdapter2 adapter) {
        this.adapter = adapter;
    }
}
