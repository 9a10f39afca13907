package com.selvonix.weiliao.view;

/**
 * Listener of a SuspendButtonLayout. onMenuOpen gets each state change of the menu (3 opening,
 * 2 closing, 4 dragged, 5 released after a drag); onMenuItemSelected gets the 1-based number of
 * the item tapped.
 */
public interface SuspendMenuListener {
	void onMenuOpen(int state);

	void onMenuItemSelected(int item);
}
