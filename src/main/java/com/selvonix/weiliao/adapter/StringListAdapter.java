/*
 * Lists plain strings, one per row in the item_study_master layout, and treats a null list as
 * empty.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private List<String> items;
	private LayoutInflater inflater;

	/**
	 * Only the inflater built from the context is kept, not the context itself.
	 */
	public StringListAdapter(Context context, List<String> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StringViewHolder holder = null;
		if (convertView == null) {
			holder = new StringViewHolder(this);
			// Passing the parent with attachToRoot false lets the row's layout params resolve
			// against the list without adding the row to it here.
			convertView = inflater.inflate(R.layout.item_study_master, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_study_master);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position));
		return convertView;
	}

}
