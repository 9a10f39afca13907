/*
 * Backs a list or grid of child avatars: each row inflates the avatar layout once, caches its
 * CircleImageView in a ChildHolder tag, loads the child's portrait through ImageLoadHelper and
 * attaches a ChildClickListener for that child. At most five entries are shown, however long the
 * list is.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class ChildAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Child> children;
	/**
	 * Package-visible so ChildClickListener can start activities from it.
	 */
	Activity activity;
	

	public ChildAdapter(Activity activity, List<Child> children) {
		this.inflater = LayoutInflater.from(activity);
		this.children = children;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		int count = children.size();
		// Caps the count at five: a list of 8 children reports 5, so getView is only asked for
		// positions 0 to 4.
		if (count <= 5) {
			return count;
		} else {
			return 5;
		}
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Child bean = children.get(position);
		ChildHolder holder = null;
		if (convertView == null) {
			holder = new ChildHolder(this);
			convertView = inflater.inflate(R.layout.item_child_avatar, null);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.user_avatar);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		ImageLoadHelper.displayAvatar(activity, bean.getPortrait(), holder.avatar);
		holder.avatar.setOnClickListener(new ChildClickListener(this, bean));
		return convertView;
	}
}
