/*
 * Holds the view references of one CommunityTopicAdapter row so that code binding or handling a
 * row can reach its views without repeated lookups. CopyLongClickListener keeps a holder and hands
 * it to CopyClickListener, which reads contentView when the copy item is picked. Only the adapter
 * reference is set at construction; every view field starts null until assigned.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.EmojiconTextView;
import com.selvonix.weiliao.view.MGridView;

class TopicViewHolder {
    TextView titleView;
    TextView nameView;
    TextView vipView;
    TextView dateView;
    ImageView imageView;
    TextView contentView;
    TextView commentCountView;
    TextView praiseCountView;
    TextView viewCountView;
    TextView tagView;
    CircleImageView avatarView;
    MGridView gridView;
    LinearLayout bodyLayout;
    RelativeLayout layout;
    LinearLayout imageContainer;
    TextView shareView;
    EmojiconTextView textView;
    MGridView imageGridView;
    ImageView pictureView;
    TextView commentView;
    TextView goodView;
    TextView replyView;
    TextView badgeView;
    LinearLayout footerLayout;
    /**
     * The owning adapter, fixed for the holder's lifetime.
     */
    final CommunityTopicAdapter adapter;

    TopicViewHolder(CommunityTopicAdapter adapter) {
        this.adapter = adapter;
    }
}
