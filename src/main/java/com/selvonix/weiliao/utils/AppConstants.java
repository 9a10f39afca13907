/*
 * Holds shared app-wide values: image MIME strings, a picture save folder on external storage, a
 * contacts query projection, message type codes as strings, a welcome text and a start timestamp.
 * The static initializers run once, when the class is first used, so storageRoot and startTime are
 * fixed at that moment.
 */
package com.selvonix.weiliao.utils;

import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import com.selvonix.weiliao.emoji.Emojicon;

/**
 * 一些常量放这里
 */
public class AppConstants {

	/**
	 * A public mutable flag that starts false; any code can reassign it.
	 */
	public static boolean enabled = false;

	public static String mimePng = "image/png";
	public static String mimeJpeg = "image/jpeg";

	/**
	 * Uses the external storage path only when its state equals MEDIA_MOUNTED, ignoring case;
	 * otherwise it falls back to the fixed "/mnt/sdcard" path.
	 */
	private final static String storageRoot = Environment
			.getExternalStorageState().equalsIgnoreCase(
					Environment.MEDIA_MOUNTED) ? Environment
			.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";

	/**
	 * Built from storageRoot, so it follows the same mounted or fallback choice.
	 */
	public final static String savePicDir = storageRoot + "/good/savePic";

	/**
	 * Cursor column indexes follow this order: name 0, number 1, photo id 2, contact id 3.
	 */
	public final static String[] contactProjection = { Phone.DISPLAY_NAME,
			Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	// 消息类型代码
	public static final String code20001 = String.valueOf(20001);
	/**
	 * Each code is the decimal text of its number; for example, code20004 is "20004".
	 */
	public static final String code20004 = String.valueOf(20004);
	public static final String code20008 = String.valueOf(20008);
	public static final String code20012 = String.valueOf(20012);

	public static final String code20002 = String.valueOf(20002);
	public static final String code20003 = String.valueOf(20003);
	public static final String code20005 = String.valueOf(20005);
	public static final String code20006 = String.valueOf(20006);
	public static final String code20007 = String.valueOf(20007);
	public static final String code20010 = String.valueOf(20010);
	public static final String code20011 = String.valueOf(20011);
	public static final String code20018 = String.valueOf(20018);
	public static final String code20017 = String.valueOf(20017);
	public static final String code20014 = String.valueOf(20014);

	public static final String code20000 = String.valueOf(20000);

	// 欢迎消息
	public static final String welcomeMessage = "Hi，我是微撩小助手，如果您在使用过程中遇到任何问题，我都乐意为你效劳哦，祝亲撩得开心！么么哒~"
			+ Emojicon.fromCodePoint(128522).getEmoji();

	/**
	 * Taken when the class initializes, not at any later call; it is public and non-final, so it
	 * can be reset.
	 */
	public static long startTime = System.currentTimeMillis();
}
