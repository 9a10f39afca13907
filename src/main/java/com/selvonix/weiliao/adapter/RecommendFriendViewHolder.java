/*
 * Caches the nine child views of one recommended friend row, found once when
 * RecommendFriendAdapter inflates it; the sex background is a LinearLayout and the chat button a
 * TextView.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class RecommendFriendViewHolder {
    TextView nickNameView;
    TextView levelView;
    TextView ageView;
    TextView signatureView;
    CircleImageView portraitView;
    LinearLayout sexBackground;
    ImageView sexImage;
    TextView chatButton;
    TextView vipView;
    final RecommendFriendAdapter adapter;

    RecommendFriendViewHolder(RecommendFriendAdapter adapter) {
        this.adapter = adapter;
    }
}
