/*
 * Caches every view of one topic row for TopicListAdapter. These cover the author's avatar,
 * nickname, level, age, sex and location, the content text and its image grid, and a quoted block
 * with its own avatar, source, text and image grid. They also cover a game name and description
 * and the comment and praise counts; CopyLongClickListener2 later reads contentView.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;
import com.selvonix.weiliao.widget.EmojiconTextView;
import com.selvonix.weiliao.view.MGridView;

class TopicViewHolder2 {
	final TopicListAdapter adapter;
	CircleImageView userAvatarView;
	TextView deleteText;
	TextView contentView;
	LinearLayout imageContainer;
	MGridView imageGrid;
	LinearLayout quoteContainer;
	LinearLayout ageSexLayout;
	RelativeLayout quoteLayout;
	ImageView quoteAvatarView;
	TextView gameDescText;
	TextView gameNameText;
	TextView quoteSourceView;
	EmojiconTextView quoteContentView;
	MGridView quoteImageGrid;
	TextView levelText;
	TextView dateView;
	TextView ageText;
	TextView vipView;
	TextView nickText;
	TextView pkText;
	TextView commentCountText;
	TextView praiseCountText;
	TextView locationText;
	ImageView sexIcon;

	TopicViewHolder2(TopicListAdapter topicListAdapter) {
		adapter = topicListAdapter;
	}
}
