/*
 * Confirm button of the delete dialog. It dismisses the dialog, then asks the adapter to delete
 * the topic at the owning listener's position.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteClickListener2 implements View.OnClickListener {
	private final Dialog dialog;
	private final DeleteClickListener3 owner;

	ConfirmDeleteClickListener2(DeleteClickListener3 owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
		this.owner.adapter.deleteTopic(this.owner.adapter.topics.get(this.owner.position)
				.getTopic_id());
	}
}
