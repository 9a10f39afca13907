/*
 * On a long press, shows a two-item dialog offering delete and copy to clipboard.
 * CopyDialogClickListener2 handles the choice and receives this listener, so it can read the
 * adapter, the row position and the text view.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

class CopyLongClickListener3 implements View.OnLongClickListener {

	TextView textView;
	final ChatMessageAdapter adapter;
	int position;
	
	
	public CopyLongClickListener3(ChatMessageAdapter adapter, int position, TextView textView) {
		this.adapter = adapter;
		this.position = position;
		this.textView = textView;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setItems(new String[] {"删除", "复制到剪切板"}, new CopyDialogClickListener2(this));
		builder.create().show();
		
		return true;
	}
}
