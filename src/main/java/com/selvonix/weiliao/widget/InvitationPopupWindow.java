/*
 * Popup menu with three text options that all share one click listener, supplied through the
 * constructor or setItemListener. init builds the content view and configures the window once,
 * wiring whatever listener is set at that moment. A listener changed later must be re-attached to
 * each option.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class InvitationPopupWindow extends PopupWindow {
	private Context context = null;
	// custom menu layout
	private View menu = null;
	private TextView tv_primary;
	private TextView tv_middle;
	private TextView tv_high;
	private android.view.View.OnClickListener itemListener;

	/**
	 * itemListener is still null here, so the options do nothing on click until setItemListener is
	 * called.
	 */
	public InvitationPopupWindow(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public InvitationPopupWindow(Context context,
			android.view.View.OnClickListener itemListener) {
		super(context);
		this.context = context;
		this.itemListener = itemListener;
		init();
	}

	private void init() {
		// With a null root the layout's own root params are not applied; the window size is set
		// explicitly below.
		menu = LayoutInflater.from(context).inflate(
				R.layout.popup_window_for_invation, null);
		tv_primary = (TextView) menu.findViewById(R.id.tv_primary);
		tv_middle = (TextView) menu.findViewById(R.id.tv_middle);
		tv_high = (TextView) menu.findViewById(R.id.tv_high);
		tv_primary.setOnClickListener(itemListener);
		tv_middle.setOnClickListener(itemListener);
		tv_high.setOnClickListener(itemListener);

		setContentView(menu);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable together with the background drawable set below lets touches outside the
		// popup or the back key dismiss it.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		// bg just transparent
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// consume touches on the menu itself
		menu.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	
	/**
	 * Reassigning the field alone would not help, since init already handed the old reference to
	 * each option view.
	 */
	public void setItemListener(android.view.View.OnClickListener itemListener){
		this.itemListener = itemListener;
		tv_primary.setOnClickListener(itemListener);
		tv_middle.setOnClickListener(itemListener);
		tv_high.setOnClickListener(itemListener);
	}

}
