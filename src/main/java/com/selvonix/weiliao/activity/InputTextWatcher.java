package com.selvonix.weiliao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Chat input: with text the send button shows in place of the more-panel button, and without
 * text the more-panel button comes back.
 */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.sendButton.setVisibility(View.GONE);
			activity.morePanelButton.setVisibility(View.VISIBLE);
		} else {
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.morePanelButton.setVisibility(View.GONE);
		}
	}
}
