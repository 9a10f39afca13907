package com.selvonix.weiliao.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvonix.weiliao.emoji.picker.EmojiManager;

/**
 * A TextView that shows emoji codes in plain text as their emoji images. Text that already
 * carries spans (for example from EmojiManager.parseEmojis) is shown as it is.
 */
public class EmojiconTextView extends TextView {

	public EmojiconTextView(Context context) {
		super(context);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null && text.length() > 0 && !(text instanceof Spanned)) {
			text = EmojiManager.getInstance().parseEmojis(getContext(), text.toString());
		}
		super.setText(text, type);
	}
}
