package com.selvonix.weiliao.emoji;

import android.view.View;

/**
 * Told when the backspace key of the emoji panel is tapped.
 */
public interface EmojiconBackspaceListener {
	void onEmojiconBackspaceClicked(View v);
}
