/*
 * Lists a topic's comments inside CommunityDetailActivity, building one row per TopicCommentList
 * entry from its avatar, emoji-parsed content, creation time and author name, plus a second user's
 * name when the comment has one. Each row gets two listeners from this package:
 * CommentUserClickListener on the avatar and CommentClickListener on the row container. Both keep
 * this adapter and reach the activity through its activity field. deleteComment is the adapter's
 * only network call.
 */
package com.selvonix.weiliao.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.CommunityDetailActivity;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.model.TopicCommentList;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
	
	/**
	 * The caller's list, held by reference. It may be null, in which case getCount reports 0 and
	 * getItem returns null.
	 */
	private List<TopicCommentList> comments;
	/**
	 * Package-visible so the row listeners can reach the activity's prefs, dialogs and comment
	 * input.
	 */
	CommunityDetailActivity activity;
	public CommentAdapter(CommunityDetailActivity activity, List<TopicCommentList> comments) {
		this.comments = comments;
		this.activity = activity;
	}

	/**
	 * Posts a delete for comment commentId with the stored uid and token. DeleteCommentHandler receives
	 * the reply.
	 */
	final void deleteComment(String commentId) {
		String url = ApiConfig.topicDelComment;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(activity, "uid"));
		params.put("auth_key", SharedPrefs.getString(activity, "token"));
		params.put("comment_id", commentId);
		(new AsyncHttpClient()).post(url, params, new DeleteCommentHandler(this));
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments == null ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever entries are added or removed
		// before a row.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Assumes comments is non-null; ListView only requests rows while getCount is positive.
		final TopicCommentList comment = comments.get(position);
		CommentItemHolder holder = null;
		// Rows are always inflated anew; recycled views are not reused.
		if (true) {
			holder = new CommentItemHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.community_detail_comment_item, null);
			holder.container = (LinearLayout)view.findViewById(R.id.receiver_level_container_4);
			holder.titleView = (TextView)view.findViewById(R.id.user_title);
			holder.subtitleView = (TextView)view.findViewById(R.id.friend_nick);
			holder.avatar = (CircleImageView)view.findViewById(R.id.user_avatar);
			holder.commentView = (TextView)view.findViewById(R.id.comment_birthday_distance);
			// The field, not the view id, decides the content: nameView (id comment_time) gets the
			// author name and timeView (id rl_reply_level_4) gets the creation time.
			holder.nameView = (TextView)view.findViewById(R.id.comment_time);
			holder.timeView = (TextView)view.findViewById(R.id.rl_reply_level_4);
			view.setTag(holder);
		} else {
			holder = (CommentItemHolder)view.getTag();
		}
		

		ImageLoadHelper.displayAvatar(activity, comment.getUser().getPortrait(), holder.avatar);
		// EmojiManager returns a SpannableString, so emoji codes in the content are rendered as
		// spans rather than raw text.
		SpannableString commentText = EmojiManager.getInstance().parseEmojis(activity, comment.getContent());
		holder.commentView.setText(commentText);
		holder.timeView.setText(comment.getCreate_time());
		// Only an exact empty remark falls back to the nick name; a null remark takes the remark
		// branch.
		if (!"".equals(comment.getRemark())) {
			holder.nameView.setText(comment.getRemark());
		} else {
			holder.nameView.setText(comment.getNick_name());
		}
		// Each listener captures this row's comment object, so taps act on the entry bound here,
		// not on one looked up by position later.
		holder.avatar.setOnClickListener(new CommentUserClickListener(this, comment));
		holder.container.setOnClickListener(new CommentClickListener(this, comment));
		// Comments that name another user show both title and subtitle views, with that user's
		// remark preferred over the nick name in the same way as the author's.
		if (comment.getRecomment_user() != null) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setVisibility(View.VISIBLE);
			if (!"".equals(comment.getRecomment_user().getRemark())) {
				holder.subtitleView.setText(comment.getRecomment_user().getRemark());
			} else {
				holder.subtitleView.setText(comment.getRecomment_user().getNick_name());
			}
		} else {
			holder.titleView.setVisibility(View.GONE);
			holder.subtitleView.setVisibility(View.GONE);
		}
		return view;
	}

}
