/*
 * Builds in code a white bar holding an input row with a 180dp face panel under it, and both start
 * hidden. setEdittextVisity shows or hides the input row. The face button switches between the
 * face panel and the soft keyboard, and a tap on the text box closes the panel. The panel has no
 * pages until setContext runs; it makes one five-column grid per page list from EmojiManager, and
 * a tapped cell is inserted at the cursor through insertEmoji.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.emoji.picker.EmojiAdapter;
import com.selvonix.weiliao.emoji.picker.EmojiItem;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.emoji.picker.EmojiPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment bar at the bottom of a topic: an input row (face button, text box, send button)
 * and, under it, a face panel whose emoji pages come from EmojiManager. A tapped emoji goes into
 * the text box as its code, shown as its image.
 */
public class CommentFaceRelativeLayout extends RelativeLayout {

	/**
	 * rl_input is the same view as the input row built in init and starts hidden.
	 */
	public View rl_input;
	public EditText et_sendmessage;
	public Button btn_send;

	/**
	 * Used to get the input method service and to build emoji spans. The constructor sets it and
	 * setContext replaces it.
	 */
	private Context context;
	private TextView faceButton;
	private ViewPager facePager;

	public CommentFaceRelativeLayout(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public CommentFaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.VERTICAL);
		bar.setBackgroundColor(Color.WHITE);

		LinearLayout inputRow = new LinearLayout(context);
		inputRow.setOrientation(LinearLayout.HORIZONTAL);
		inputRow.setGravity(Gravity.CENTER_VERTICAL);
		faceButton = new TextView(context);
		faceButton.setText("表情");
		faceButton.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
		faceButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFacePanel();
			}
		});
		et_sendmessage = new EditText(context);
		et_sendmessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the text box closes the face panel, so the panel does not stay open
				// under the keyboard.
				facePager.setVisibility(View.GONE);
			}
		});
		btn_send = new Button(context);
		btn_send.setText("发送");
		inputRow.addView(faceButton);
		inputRow.addView(et_sendmessage, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		inputRow.addView(btn_send);
		rl_input = inputRow;
		rl_input.setVisibility(View.GONE);

		// No adapter is set here; the pager stays empty until setContext builds the pages.
		facePager = new ViewPager(context);
		facePager.setVisibility(View.GONE);

		bar.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		bar.addView(facePager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (180 * density)));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(bar, lp);
	}

	/** Sets the screen the bar lives in and builds the face pages with it. */
	public void setContext(Context context) {
		this.context = context;
		List<View> pages = new ArrayList<View>();
		// Each call builds a fresh set of grids and a new adapter, so calling setContext again
		// replaces the old pages.
		for (List<EmojiItem> page : EmojiManager.getInstance().pages) {
			final EmojiAdapter adapter = new EmojiAdapter(context, page);
			GridView grid = new GridView(context);
			grid.setNumColumns(5);
			grid.setGravity(Gravity.CENTER);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					insertEmoji((EmojiItem) adapter.getItem(position));
				}
			});
			pages.add(grid);
		}
		facePager.setAdapter(new EmojiPagerAdapter(pages));
	}

	private void insertEmoji(EmojiItem item) {
		// Blank padding cells carry no code.
		if (TextUtils.isEmpty(item.getCode())) {
			return;
		}
		SpannableString span = EmojiManager.getInstance().buildIconText(context, item.getResId(), item.getCode());
		Editable text = et_sendmessage.getText();
		// getSelectionStart can be -1 when the box has no cursor, and the emoji then goes at the
		// start. A selected range is not replaced; the emoji is put in before it.
		int start = Math.max(et_sendmessage.getSelectionStart(), 0);
		text.insert(start, span);
	}

	private void toggleFacePanel() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The panel and the keyboard take turns. Closing the panel focuses the box and raises the
		// keyboard, while opening it first drops the keyboard.
		if (facePager.getVisibility() == View.VISIBLE) {
			facePager.setVisibility(View.GONE);
			et_sendmessage.requestFocus();
			imm.showSoftInput(et_sendmessage, 0);
		} else {
			imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
			facePager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows (View.VISIBLE) the input row with hint as the text box's hint and focuses the box, or
	 * hides the input row and the face panel (View.GONE) and closes the keyboard.
	 */
	public void setEdittextVisity(int visibility, String hint) {
		rl_input.setVisibility(visibility);
		et_sendmessage.setHint(hint);
		// Any value other than VISIBLE, INVISIBLE included, takes the hiding path; the hint is set
		// in both cases.
		if (visibility == View.VISIBLE) {
			et_sendmessage.requestFocus();
		} else {
			facePager.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
		}
	}
}
