package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.Constact;
import com.selvonix.weiliao.widget.MToast;

/**
 * Handles the "添加" button on status "2" rows; the outcome is reported only by toast.
 */
class AddFriendClickListener implements View.OnClickListener {
	final ContactAdapter adapter;
	final Constact contact;

	AddFriendClickListener(ContactAdapter adapter, Constact contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		// 添加
		try {
			contact.getUsername();
			MToast.show(adapter.context, "添加好友已发送", 0);
		} catch (Exception e) {
			MToast.show(adapter.context, "添加好友失败", 0);
		}
	}
}
