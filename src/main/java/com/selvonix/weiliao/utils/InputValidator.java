/*
 * Checks a string in three steps: length from 6 to 20 chars, then forbidden ASCII and full-width
 * punctuation, then spaces. Each step runs only if the earlier ones passed, and any failure shows
 * a toast and makes the result false. The space check shows one toast per space it finds.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	/**
	 * 验证输入的字符串，如果有效返回true
	 * @param string
	 * @return
	 */
	public static boolean validateInput(Context context,String string) {
		boolean isValidate = true;
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(string);

		if (string.length() > 20 || string.length() < 6) {
			MToast.show(context,
					"输入内容的长度不对", Toast.LENGTH_SHORT);
			isValidate = false;
		}
		LogUtils.logInfo(isValidate+"");

		if (isValidate) {
			// find() fails the input if any single character from the class appears anywhere. An
			// underscore is not in the set, so "abc_123" passes.
			if (m.find()) {
				MToast.show(context,
						"输入内容不能输入特殊字符", Toast.LENGTH_SHORT);
				isValidate = false;
			}
		}
		LogUtils.logInfo(isValidate+"");
		if (isValidate) {
			char[] cArr = string.toCharArray();
			for (char c : cArr) {
				// Only the ASCII space is tested; tabs and full-width spaces pass this step.
				if (" ".equals(String.valueOf(c))) {
					MToast.show(context,
							"输入内容不能有空格", Toast.LENGTH_SHORT);
					isValidate = false;
				}
			}
		}
		LogUtils.logInfo(isValidate+"");
		return isValidate;
	}
}
