package com.selvonix.weiliao.emoji;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.selvonix.weiliao.emoji.picker.EmojiManager;

/**
 * Makes the emoji panel and puts emojis into, or takes them out of, a text box.
 */
public class EmojiUtils {

	/**
	 * An emoji panel. useSystemDefault true shows Unicode emojis, false the app's own emoji
	 * images (EmojiManager). hideSoftKeyboard true closes the keyboard of editText when the panel
	 * opens. Taps go to listener; backspace goes to it too when it is an
	 * EmojiconBackspaceListener, else it deletes from editText.
	 */
	public static Fragment newInstance(boolean useSystemDefault, boolean hideSoftKeyboard,
			EditText editText, EmojiconClickedListener listener) {
		return EmojiconsFragment.newInstance(useSystemDefault, hideSoftKeyboard, editText, listener);
	}

	/** Replaces the selection of editText with the emoji; an app emoji shows as its image. */
	public static void input(EditText editText, Emojicon emojicon) {
		CharSequence text = emojicon.getEmoji();
		if (emojicon.getIcon() != 0) {
			SpannableString span = EmojiManager.getInstance().buildIconText(editText.getContext(),
					emojicon.getIcon(), emojicon.getEmoji());
			if (span != null) {
				text = span;
			}
		}
		int start = Math.max(editText.getSelectionStart(), 0);
		int end = Math.max(editText.getSelectionEnd(), 0);
		editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
	}

	/**
	 * Deletes what is before the cursor: the whole emoji image when one ends there, else one
	 * character (both halves of a surrogate pair).
	 */
	public static void backspace(EditText editText) {
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start != end) {
			text.delete(Math.min(start, end), Math.max(start, end));
			return;
		}
		if (end <= 0) {
			return;
		}
		ImageSpan[] spans = text.getSpans(end - 1, end, ImageSpan.class);
		for (ImageSpan span : spans) {
			if (text.getSpanEnd(span) == end) {
				text.delete(text.getSpanStart(span), end);
				return;
			}
		}
		int from = Character.offsetByCodePoints(text, end, -1);
		text.delete(from, end);
	}
}
