/*
 * Lists strings, with each row putting the same string into all four of its text views. Rows are
 * inflated with the parent so their layout params apply. They are recycled through a
 * StringListViewHolder kept in the view tag.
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

/**
 * Description: 字符串列表适配器
 */

public class StringListAdapter2 extends BaseAdapter {

	private Context context;
	private List<String> items;

	public StringListAdapter2(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Both branches return items.size(): an empty list gives 0, and five strings give 5.
		return items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list instead of indexing into it.
		return items != null && items.size() != 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StringListViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_string_list, parent, false);
			viewHolder = new StringListViewHolder(this);
			viewHolder.firstView = (TextView) convertView
					.findViewById(R.id.tv_first);
			viewHolder.secondView = (TextView) convertView
					.findViewById(R.id.tv_second);
			viewHolder.thirdView = (TextView) convertView
					.findViewById(R.id.tv_third);
			viewHolder.fourthView = (TextView) convertView
					.findViewById(R.id.tv_fourth);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StringListViewHolder) convertView.getTag();
		}

		// The same element fills all four views; for example, "abc" appears four times in the row.
		viewHolder.firstView.setText(items.get(position));
		viewHolder.secondView.setText(items.get(position));
		viewHolder.thirdView.setText(items.get(position));
		viewHolder.fourthView.setText(items.get(position));

		return convertView;
	}

}
