package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.EmojiconTextView;
import com.selvonix.weiliao.view.MGridView;

/**
 * Caches the views of one topic row. The quote fields hold the quoted topic.
 * CopyDialogClickListener reads contentView when copying.
 */
class TopicViewHolder2 {
	final TopicListAdapter adapter;
	CircleImageView userAvatarView;
	TextView nameView;
	TextView contentView;
	LinearLayout imageContainer;
	MGridView imageGrid;
	LinearLayout quoteContainer;
	LinearLayout footerLayout;
	RelativeLayout quoteLayout;
	ImageView quoteAvatarView;
	TextView quoteNameView;
	TextView quoteTimeView;
	TextView quoteSourceView;
	EmojiconTextView quoteContentView;
	MGridView quoteImageGrid;
	TextView titleView;
	TextView dateView;
	TextView quoteTitleView;
	TextView vipView;
	TextView viewCountView;
	TextView quoteCountView;
	TextView sourceView;
	TextView replyCountView;
	TextView likeCountView;
	ImageView avatarView;

	TopicViewHolder2(TopicListAdapter topicListAdapter) {
		adapter = topicListAdapter;
	}
}
