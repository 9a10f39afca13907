/*
 * Reads and writes values in the app-private SharedPreferences file named hubagame, opening it
 * again on every call. Each write ends with commit, which saves to disk synchronously before
 * returning. String lists are stored as JSON array text and read back through
 * StringCodec.parseStringList. Values stored under the same key by different typed writers share
 * one entry, so a later read must use the matching getter.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;

import org.json.JSONArray;

import java.util.List;

public class SharedPrefs {


	/**
	 * Any exception while clearing is silently ignored, while the other writers let theirs
	 * propagate.
	 */
	public static void clearAll(Context context) {
		try {
			context.getSharedPreferences("hubagame",
					Context.MODE_PRIVATE).edit().clear().commit();
		}catch (Exception e) {
		}
	}

	public static void putInt(Context context, String key, int value) {
		context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).edit().putInt(key, value).commit();
}
	public static void putBoolean(Context context, String key, Boolean value) {
		context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * 普通list存储
	 *
	 * @param key key
	 * @param list list
	 */
	public static void putStringList(Context context, String key, List<String> list) {
		// Stores the list as a JSON array, e.g. ["a","b"], and getStringList parses it back with
		// a JSON reader.
		context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).edit().putString(key, new JSONArray(list).toString()).commit();

	}

	/**
	 * A missing key returns the key itself as the default, e.g. an absent "title" reads as
	 * "title".
	 */
	public static String getStringOrDefault(Context context, String key) {
		return context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).getString(key, key);
	}

	/**
	 * Writes exactly as putString does, into the same file.
	 */
	public static void savePref(
			Context context, String key, String value) {
		context
				.getSharedPreferences("hubagame",
						Context.MODE_PRIVATE).edit().putString(key,
						value).commit();
	}

	/**
	 * A missing key reads as 0, getBoolean gives false and getString gives "".
	 */
	public static int getInt(Context context, String key) {
		return context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static boolean getBoolean(Context context, String key) {
		return context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static String getString(Context context, String key) {
		return context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).getString(key, "");
	}


	/**
	 * 普通list获取
	 *
	 * @param key key
	 */
	public static List<String> getStringList(Context context, String key) {
		// An absent key gives "", which is not valid JSON, so the parser returns an empty list; a
		// malformed stored value also returns an empty list.
		String strings = context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).getString(key, "");
		return StringCodec.parseStringList(strings);
	}

	/**
	 * Removing a key that is not present leaves the file unchanged but still commits.
	 */
	public static void remove(Context context, String key) {
		context.getSharedPreferences("hubagame",
				Context.MODE_PRIVATE).edit().remove(key).commit();
	}

}
