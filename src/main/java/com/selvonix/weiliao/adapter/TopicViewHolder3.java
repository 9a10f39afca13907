/*
 * Plain holder for the views of one community topic row, kept for CommunityAdapter; the
 * constructor sets only the adapter link, so every view field stays null until it is assigned from
 * the inflated row.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.EmojiconTextView;
import com.selvonix.weiliao.view.MGridView;

/**
 * 动态条目的控件持有者
 */
class TopicViewHolder3 {

    /**
     * Back reference to the owning adapter, fixed at construction.
     */
    final CommunityAdapter adapter;

    TopicViewHolder3(CommunityAdapter communityadapter) {
        adapter = communityadapter;
    }

    /**
     * The views CommunityAdapter binds. The text of contentText (topic_title) is what the
     * long-press copy menu puts on the clipboard.
     */
    TextView deleteText, vipText, levelText, createTimeText, contentText, locationText, praiseCountText, nickText, commentCountText, gameDescText, gameNameText, shareTopText, pkText, ageText;
    ImageView sexIcon, gameIcon;
    CircleImageView avatar;
    MGridView topicImageGrid, shareImageGrid;
    LinearLayout detailLayout, topicLayout, ageSexLayout;
    RelativeLayout shareLayout;
    EmojiconTextView shareContentText;

    /**
     * Of all these fields, CopyClickListener2 reads only contentText.
     */
    RelativeLayout headerLayout;
    CircleImageView portrait;
    TextView level;
    TextView vipLabel;
    TextView name;
    ImageView genderIcon;
    TextView age;
    TextView distance;
    LinearLayout bodyLayout;
    TextView title;
    EmojiconTextView content;
    TextView time;
    MGridView images;
    LinearLayout footerLayout;
    TextView location;
    TextView status;
    ImageView picture;
    LinearLayout actionLayout;
    TextView likeCount;
    TextView commentCount;
    TextView shareCount;
    TextView viewCount;
    MGridView imageGrid;
    TextView replyText;
}
