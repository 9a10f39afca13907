package com.selvonix.weiliao.emoji;

/**
 * One emoji: either a Unicode emoji (icon 0), or one of the app's own emoji images, given by its
 * code text and its image resource.
 */
public class Emojicon {

	private final String emoji;
	private final int icon;

	public Emojicon(String emoji, int icon) {
		this.emoji = emoji;
		this.icon = icon;
	}

	/** The Unicode emoji at the given code point, e.g. 128522 for a smiling face. */
	public static Emojicon fromCodePoint(int codePoint) {
		return new Emojicon(new String(Character.toChars(codePoint)), 0);
	}

	/** The text that stands for the emoji: the Unicode characters or the app's emoji code. */
	public String getEmoji() {
		return emoji;
	}

	/** The image resource of an app emoji, 0 for a Unicode one. */
	public int getIcon() {
		return icon;
	}
}
