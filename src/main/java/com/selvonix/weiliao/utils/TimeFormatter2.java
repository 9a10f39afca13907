package com.selvonix.weiliao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter2 {


	/**
	 * 将时间格式化为mm-dd hh:mm
	 * 
	 * @param time
	 *            long 时间戳
	 * @return
	 */
	public static String formatTime(String time) {
		// time must be a decimal millisecond string, or NumberFormatException is thrown. The
		// output uses the default time zone and has no year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(new Date((new Long(time))));
	}

}
