/*
 * Caches the nine child views of one like-list row: the text fields, the VIP badge, the gender
 * icon and background, and the avatar. PraiseListAdapter looks them up once when it inflates the
 * row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class PraiseViewHolder {
    final PraiseListAdapter adapter;

    TextView nickNameView;
    
    TextView levelView;
    
    TextView signatureView;
    
    TextView ageView;
    
    TextView timeView;
    
    TextView vipView;
    
    ImageView genderIcon;
    
    LinearLayout genderBackground;
    
    CircleImageView avatarView;

    PraiseViewHolder(PraiseListAdapter adapter) {
        this.adapter = adapter;
    }
}
