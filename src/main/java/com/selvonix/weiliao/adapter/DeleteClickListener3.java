/*
 * Opens a yes/no dialog asking whether to delete this topic. Its confirm button is relabelled and
 * wired to ConfirmDeleteClickListener2, which reads this listener's adapter and position.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class DeleteClickListener3 implements View.OnClickListener {
	final int position;
	final CommunityAdapter adapter;

	DeleteClickListener3(CommunityAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Dialog dialog = GetWidget.CanChoose(this.adapter.activity, "是否删除这条话题？");
		// The confirm button is looked up and wired even when the dialog is not shown because the
		// activity is finishing.
		if (!adapter.activity.isFinishing()) {
			dialog.show();
		}

		TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
		confirm.setText("确定");
		confirm.setOnClickListener(new ConfirmDeleteClickListener2(this, dialog));
	}
}
