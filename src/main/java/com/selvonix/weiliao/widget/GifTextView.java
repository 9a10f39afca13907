package com.selvonix.weiliao.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvonix.weiliao.emoji.picker.EmojiManager;

/**
 * A TextView for messages that mix text and emoji codes; the codes are shown as emoji images.
 */
public class GifTextView extends TextView {

	public GifTextView(Context context) {
		super(context);
	}

	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows text with its emoji codes as images. The text is set through handler, so this may be
	 * called from any thread.
	 */
	public void setSpanText(Handler handler, final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				setText(EmojiManager.getInstance().parseEmojis(getContext(), text));
			}
		});
	}
}
