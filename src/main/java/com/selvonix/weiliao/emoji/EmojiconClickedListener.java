package com.selvonix.weiliao.emoji;

/**
 * Told which emoji was tapped on the emoji panel.
 */
public interface EmojiconClickedListener {
	void onEmojiconClicked(Emojicon emojicon);
}
