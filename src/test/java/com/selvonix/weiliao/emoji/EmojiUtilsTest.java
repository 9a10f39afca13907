package com.selvonix.weiliao.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.selvonix.weiliao.emoji.picker.EmojiItem;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.widget.EmojiconTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji codec: codes in text become image spans, a picked emoji goes in at the cursor, backspace takes a whole emoji. */
@RunWith(RobolectricTestRunner.class)
public class EmojiUtilsTest {

    /** "start-end" of each image span, in text order. */
    private static String spans(CharSequence text) {
        Spanned s = (Spanned) text;
        StringBuilder b = new StringBuilder();
        for (ImageSpan span : s.getSpans(0, s.length(), ImageSpan.class)) b.append(s.getSpanStart(span)).append('-').append(s.getSpanEnd(span)).append(' ');
        return b.toString().trim();
    }

    @Test
    public void codesToImagesInputAndBackspace() {
        Context ctx = RuntimeEnvironment.getApplication();
        EmojiManager.getInstance().loadEmojis(ctx);
        EmojiItem smiley = EmojiManager.getInstance().pages.get(0).get(0);
        assertEquals("/::smiley", smiley.getCode());

        // each known code becomes one image; unknown codes and other letter case stay text
        assertEquals("2-11 12-21", spans(EmojiManager.getInstance().parseEmojis(ctx, "你好/::smiley和/::laughs")));
        assertEquals("", spans(EmojiManager.getInstance().parseEmojis(ctx, "/::abcdef /::SMILEY")));
        EmojiconTextView shown = new EmojiconTextView(ctx);
        shown.setText("/::crying!");
        assertEquals("0-9", spans(shown.getText()));

        // a picked emoji replaces the selection at the cursor, as an image over its code
        EditText input = new EditText(ctx);
        input.setText("ab");
        input.setSelection(1);
        EmojiUtils.input(input, new Emojicon(smiley.getCode(), smiley.getResId()));
        assertEquals("a/::smileyb", input.getText().toString());
        assertEquals("1-10", spans(input.getText()));

        // backspace after an emoji removes all of it, else one character (a Unicode emoji whole)
        EmojiUtils.backspace(input);
        assertEquals("ab", input.getText().toString());
        input.setText("x\uD83D\uDE0A");
        input.setSelection(3);
        EmojiUtils.backspace(input);
        assertEquals("x", input.getText().toString());
        EmojiUtils.backspace(input);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void everyPickerPageHoldsEmojis() {
        Context ctx = RuntimeEnvironment.getApplication();
        EmojiManager.getInstance().loadEmojis(ctx);
        // the app's ten emojis fill one page of ten; no page is all blank cells
        for (List<EmojiItem> page : EmojiManager.getInstance().pages) {
            assertTrue(page.get(0).getCode() != null);
        }
    }
}
