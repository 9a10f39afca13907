/*
 * Caches the image, name and code views of one emoji cell so EmojiAdapter can reuse them when a
 * cell is recycled.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EmojiViewHolder {
	final EmojiAdapter adapter;
	ImageView imageView;
	TextView nameView;
	TextView codeView;

	EmojiViewHolder(EmojiAdapter emojiAdapter) {
		adapter = emojiAdapter;
	}
}
