package com.selvonix.weiliao.view;

/**
 * The unit labels shown beside the three wheels of a PhotoPickDialog.
 */
public class PhotoPickDialogOptions {

	public static String getFirstOption() {
		return "年";
	}

	public static String getSecondOption() {
		return "月";
	}

	public static String getThirdOption() {
		return "日";
	}
}
