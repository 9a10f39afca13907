/*
 * View cache for one ChildAdapter row, kept in the row view's tag.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.widget.CircleImageView;

class ChildHolder {
	CircleImageView avatar;
	final ChildAdapter adapter;

	ChildHolder(ChildAdapter adapter) {
		this.adapter = adapter;
	}
}
