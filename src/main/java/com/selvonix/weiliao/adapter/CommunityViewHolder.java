package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 /**
  * Keeps one community row's type icon, avatar, text and topic-preview views from
  * CommunityNotReadAdapter.getView, along with that adapter.
  */
 class CommunityViewHolder {
    ImageView typeIcon;
    ImageView avatar,topicImage;
    TextView nameView,contentView,timeView;
    TextView topicText;

    final CommunityNotReadAdapter adapter;

    CommunityViewHolder(CommunityNotReadAdapter adapter) {
        this.adapter = adapter;
    }
    
}
