/*
 * Builds the emoji panel in code: a vertical layout whose ViewPager of emoji grids takes the free
 * height, with a backspace key below it. newInstance puts the flags, the target EditText and the
 * listener straight into fields, and onCreateView reads them. A tapped grid cell becomes an
 * Emojicon and goes to the listener through emojiClicked. The backspace key goes to the listener
 * if it also implements EmojiconBackspaceListener; otherwise EmojiUtils.backspace edits the
 * EditText. A fragment made by the plain constructor has false flags and null references, so taps
 * are dropped and the keyboard is left alone.
 */
package com.selvonix.weiliao.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.emoji.picker.EmojiAdapter;
import com.selvonix.weiliao.emoji.picker.EmojiItem;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.emoji.picker.EmojiPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel made by EmojiUtils.newInstance: pages of emojis over a backspace key.
 */
public class EmojiconsFragment extends Fragment {

	/** First and last code points of the Unicode faces shown when useSystemDefault is set. */
	private static final int FIRST_FACE = 0x1F600;
	private static final int LAST_FACE = 0x1F64F;

	private boolean useSystemDefault;
	private boolean hideSoftKeyboard;
	private EditText editText;
	private EmojiconClickedListener listener;

	/**
	 * The values are set on fields, not through setArguments, so they exist only on the instance
	 * this method returns.
	 */
	static EmojiconsFragment newInstance(boolean useSystemDefault, boolean hideSoftKeyboard,
			EditText editText, EmojiconClickedListener listener) {
		EmojiconsFragment fragment = new EmojiconsFragment();
		fragment.useSystemDefault = useSystemDefault;
		fragment.hideSoftKeyboard = hideSoftKeyboard;
		fragment.editText = editText;
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		ViewPager pager = new ViewPager(context);
		// useSystemDefault gives a single Unicode grid; otherwise there is one grid for each
		// EmojiManager page.
		pager.setAdapter(new EmojiPagerAdapter(useSystemDefault ? unicodePages(context) : imagePages(context)));
		// Height 0 with weight 1 gives the pager all the height left after the backspace row.
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		TextView backspace = new TextView(context);
		backspace.setText("⌫");
		backspace.setTextSize(22);
		backspace.setGravity(Gravity.CENTER);
		backspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The instanceof check lets one listener take both emoji and backspace taps.
				// Otherwise a non-null EditText loses a character through EmojiUtils.backspace,
				// and with neither the tap does nothing.
				if (listener instanceof EmojiconBackspaceListener) {
					((EmojiconBackspaceListener) listener).onEmojiconBackspaceClicked(v);
				} else if (editText != null) {
					EmojiUtils.backspace(editText);
				}
			}
		});
		root.addView(backspace, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// The keyboard is hidden when the panel view is built, using the EditText's window token,
		// so an EditText is required.
		if (hideSoftKeyboard && editText != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
		return root;
	}

	/**
	 * With no listener, an emoji tap is dropped.
	 */
	private void emojiClicked(Emojicon emojicon) {
		if (listener != null) {
			listener.onEmojiconClicked(emojicon);
		}
	}

	/** The app's emoji images, one grid per EmojiManager page. */
	private List<View> imagePages(Context context) {
		List<View> pages = new ArrayList<View>();
		for (List<EmojiItem> page : EmojiManager.getInstance().pages) {
			final EmojiAdapter adapter = new EmojiAdapter(context, page);
			GridView grid = new GridView(context);
			// Five image emojis per grid row.
			grid.setNumColumns(5);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The adapter's item is looked up at the tapped position, so padding cells get
					// a click too and are filtered out below.
					EmojiItem item = (EmojiItem) adapter.getItem(position);
					// Blank padding cells carry no code.
					if (!TextUtils.isEmpty(item.getCode())) {
						emojiClicked(new Emojicon(item.getCode(), item.getResId()));
					}
				}
			});
			pages.add(grid);
		}
		return pages;
	}

	/** The Unicode faces, in one grid. */
	private List<View> unicodePages(Context context) {
		final List<String> faces = new ArrayList<String>();
		// The range is inclusive, so 0x1F64F - 0x1F600 + 1 = 80 faces, which fill eleven full rows
		// of 7 plus 3 cells. These code points lie above 0xFFFF, so Character.toChars gives a
		// surrogate pair and each string is two chars long.
		for (int cp = FIRST_FACE; cp <= LAST_FACE; cp++) {
			faces.add(new String(Character.toChars(cp)));
		}
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, faces));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A Unicode face has no image, so it is passed with resource id 0.
				emojiClicked(new Emojicon(faces.get(position), 0));
			}
		});
		List<View> pages = new ArrayList<View>();
		pages.add(grid);
		return pages;
	}
}
