/*
 * Confirms a topic delete. It closes the confirm dialog, then asks TopicListAdapter to delete the
 * topic at the row that DeleteClickListener2 holds.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.model.Topic;

class TopicDeleteClickListener implements View.OnClickListener {

	final DeleteClickListener2 listener;

	final Dialog dialog;

	TopicDeleteClickListener(DeleteClickListener2 listener, Dialog dialog) {

		this.listener = listener;
		this.dialog = dialog;
	}

	public void onClick(View v) {

		dialog.dismiss();
		// The topic id is read at click time from the adapter's current list.
		listener.adapter.deleteTopic(listener.adapter.topics.get(listener.position).getTopic_id());
	}
}
