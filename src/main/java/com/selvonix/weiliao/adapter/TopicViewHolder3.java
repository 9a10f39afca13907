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
     * Views of one topic row.
     */
    final CommunityAdapter adapter;

    TopicViewHolder3(CommunityAdapter communityadapter) {
        adapter = communityadapter;
    }

    /**
     * The views CommunityAdapter binds: a topic_delete, b vip, c vip_lv, d topic_create_time,
     * e sex, f topic_title (its text is what the long-press copy menu puts on the clipboard),
     * g loc, h praise_count, i nick, j comment_count, k avatar, l image_grid, m topic_detail_layout,
     * n relay3, o relay2, p desc, q share_to_cireleview, r share_to_cireleview_grid, s game_icon,
     * t game_name, u tv, v pk, w age, x age_sex_layout.
     */
    TextView a, b, c, d, f, g, h, i, j, p, t, u, v, w;
    ImageView e, s;
    CircleImageView k;
    MGridView l, r;
    LinearLayout m, o, x;
    RelativeLayout n;
    EmojiconTextView q;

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
