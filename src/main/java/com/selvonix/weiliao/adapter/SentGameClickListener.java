package com.selvonix.weiliao.adapter;

import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.widget.MToast;

/**
 * Tap on a PK invitation I sent: only the receiver can answer it, so this tells the sender that
 * the invitation to that game waits for the other side.
 */
class SentGameClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final Msg msg;

	SentGameClickListener(ChatMessageAdapter adapter, Msg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		MToast.show(adapter.activity, "已发送" + msg.getsGameName() + "PK邀请，等待对方回应", Toast.LENGTH_SHORT);
	}
}
