/*
 * Callback that reports a toggle, an int tag, the toggle's new checked state and a paired button.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Button;
import android.widget.ToggleButton;

public interface OnToggleChangeListener {
	public void onToggle(ToggleButton toggleButton,int tag, boolean isChecked, Button button);
}
