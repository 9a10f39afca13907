package com.selvonix.weiliao.view;

/**
 * Receives the three fields picked in a PhotoPickDialog (year, month and day).
 */
public interface ThreeFieldCallback {
	void onResult(String first, String second, String third);
}
