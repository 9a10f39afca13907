/*
 * UI-thread handler for the recommend-money screen. Message 1001 builds a popup below the
 * invite-code text and shows it; the popup's copy button sends clicks to the activity. Message
 * 1002 copies message.obj to the clipboard, closes that popup and shows a toast.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;

class RecommendMoneyHandler extends MyHandler {
	final RecommendMoneyActivity activity;

	RecommendMoneyHandler(RecommendMoneyActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Case 1002 dismisses activity.popup, so a 1001 message must already have created the
		// popup.
		switch (message.what) {
			case 1001:
				View contentView = LayoutInflater.from(activity).inflate(R.layout.cmcc_popup_info, null);
				TextView popText = (TextView) contentView.findViewById(R.id.send_qq_copy);

				popText.setOnClickListener(activity);

				// The true argument makes the popup focusable, so it receives key events and
				// touches outside its bounds.
				activity.popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				activity.popup.setTouchable(true);
				activity.popup.setTouchInterceptor(new PopupTouchListener(this));
				// 显示弹出框需要设置回退时背景不能为空。
				activity.popup.setBackgroundDrawable(activity.getResources().getDrawable(
						R.drawable.popupbackground));
				activity.popup.showAsDropDown(activity.inviteCodeText);

				break;
			case 1002:
				ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				// message.obj must be non-null; its toString() value is the text that gets copied.
				manager.setText(message.obj.toString());
				activity.popup.dismiss();
				Toast.makeText(activity, "复制成功。", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
