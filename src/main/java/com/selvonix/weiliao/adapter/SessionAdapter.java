/*
 * Lists chat sessions for MainActivity; each row shows the partner's nickname, last content, time,
 * unread count and avatar. Rows are recycled through a SessionViewHolder tag. Invite sessions,
 * marked by their message type, show an invite mark in place of the unread count and time. One
 * fixed uid shows a bundled drawable instead of a loaded portrait.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class SessionAdapter extends BaseAdapter {
	private MainActivity activity;
	private List<Session> sessions;

	public SessionAdapter(MainActivity activity, List<Session> sessions) {
		super();
		this.activity = activity;
		this.sessions = sessions;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (sessions != null) && (sessions.size() > 0) ? sessions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (sessions != null) && (sessions.size() > 0) ? sessions.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SessionViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.list_item_conversation2, null);
			holder = new SessionViewHolder(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.friend_list_iv_head);
			holder.nickName = (TextView) convertView.findViewById(R.id.friend_list_tv_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.friend_list_tv_subtitle);
			holder.content = (TextView) convertView.findViewById(R.id.img_gender_text);
			holder.time = (TextView) convertView.findViewById(R.id.friend_list_tv_time);
			holder.unreadCount = (TextView) convertView.findViewById(R.id.conv_list_unread);
			holder.inviteMark = (TextView) convertView.findViewById(R.id.conv_list_invite_mark);
			convertView.setTag(holder);
		} else {
			holder = (SessionViewHolder) convertView.getTag();
		}

		Session session = sessions.get(position);
		LogUtils.logInfo("==nick="+session.getsChatUserNickName());
		holder.nickName.setText(session.getsChatUserNickName());
		holder.content.setText(session.getsContent());
		// Any type other than the invite string counts as a normal message; getsMsgType must not
		// be null, since equals is called on it.
		if (!session.getsMsgType().equals("com.selvonix.weiliao.msg_type_invite")) {
			// The unread column is parsed as a decimal integer, so it must hold digits. "0" hides
			// the badge but keeps its space, and "3" shows it with the text 3.
			if (Integer.parseInt(session.getsMsgColumn()) == 0)
				holder.unreadCount.setVisibility(View.INVISIBLE);
			else {
				holder.unreadCount.setVisibility(View.VISIBLE);
				holder.unreadCount.setText(session.getsMsgColumn());// 消息数目
			}
			holder.time.setVisibility(View.VISIBLE);
			holder.inviteMark.setVisibility(View.GONE);
			// Both branches set every visibility, so a recycled row that showed the other kind of
			// session is reset.
			holder.inviteMark.setFocusable(false);
		} else {
			holder.unreadCount.setVisibility(View.GONE);
			holder.time.setVisibility(View.GONE);
			holder.inviteMark.setVisibility(View.VISIBLE);
		}
		holder.content.setText(session.getsContent());
		// This fixed uid is matched exactly; its row takes the bundled admin image and skips the
		// remote portrait.
		if (session.getsChatUserUid().equals("120535")) {
			holder.avatar.setImageBitmap(ImageUtils.decodeRawResource(activity, R.drawable.admin));
		} else {
			ImageLoadHelper.displayAvatar(activity, session.getsChatUserPortrait(), holder.avatar);
		}
		holder.time.setText(session.getsTime());
		return convertView;
	}
}
