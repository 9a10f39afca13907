/*
 * Static file helpers: the total byte size of a file or directory tree, scaled to B, KB, MB or GB
 * with two decimals; text read from and written to the app's private files through a Context; and
 * depth-first deletion of a file or tree. getFileSize picks getDirectorySize, which recurses and
 * sums getFileLength, or calls getFileLength directly, then passes the bytes to formatSize. The
 * HuBa path is fixed at class load, on external storage when it is mounted and under the data
 * directory otherwise.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.Locale;

public class FileUtils {
	public static String cacheDir = android.os.Environment
			.getExternalStorageDirectory() + "/cache/";
	private static String hubaDir = "";
	static {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			hubaDir = Environment.getExternalStorageDirectory() + "/HuBa";
		else
			hubaDir = Environment.getDataDirectory().getAbsolutePath() + "/HuBa";
	}
	private static String secureDir = "/mnt/sdcard/.android_secure";
	private static String[] imageCacheDirs = new String[] {
			"miren_browser/imagecaches", };
	public static HashSet<String> pathSet = new HashSet<String>();
	public static String zipMimeType = "application/zip";
	/** 初始化 **/
	public static int initialState = 0;
	/** 激活 **/
	public static int activeState = 1;

	/**
	 * 计算大小
	 * 
	 * @param size
	 *            文件大小
	 * @param power
	 *            进制大小
	 */
	private static double formatSize(long size, int power) {
		// Locale.US fixes '.' as the decimal separator, so Double.valueOf can parse the formatted
		// text in any device locale.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		double fileSizeLong = 0;
		// Example: 1536 bytes with power 2 gives 1.5, formatted as "1.50" and parsed back to 1.5;
		// any power outside 1 to 4 returns 0.
		switch (power) {
		case 1:
			fileSizeLong = Double.valueOf(df.format((double) size));
			break;
		case 2:
			fileSizeLong = Double.valueOf(df.format((double) size / 1024));
			break;
		case 3:
			fileSizeLong = Double
					.valueOf(df.format((double) size / (1024 * 1024)));
			break;
		case 4:
			fileSizeLong = Double.valueOf(df.format((double) size
					/ (1024 * 1024 * 1024)));
		}
		return fileSizeLong;
	}

	/**
	 * 获取文件大小
	 * 
	 * @param filePath
	 *            文件路径
	 * @param power
	 *            文件大小单位控制：1:B，2:KB,3:M，4;G
	 */
	public static double getFileSize(String filePath, int power) {
		File f = new File(filePath);
		long s = 0;
		try {
			if (f.isDirectory()) {// 如果是目录，则获取目录下面所有文件
				s = getDirectorySize(f);
			} else {
				s = getFileLength(f); // 获取文件
			}
		} catch (Exception e) {
			// Any exception, including one from a directory that cannot be listed, leaves s at 0,
			// so 0 is returned.
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}
		return formatSize(s, power);
	}

	public static String readFile(Context context, String filename) {
		StringBuilder sb = new StringBuilder();
		BufferedReader in = null;
		try {
			FileInputStream fis = context.openFileInput(filename);
			in = new BufferedReader(new InputStreamReader(fis));
			String line = null;
			while ((line = in.readLine()) != null) {
				// readLine drops line ends and none are added back, so "a\nb" comes back as "ab".
				sb.append(line);
			}
		} catch (IOException e) {
			// On failure, including a missing file, the text read so far is returned, possibly
			// empty.
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	public static void writeFile(Context context, String filename,
			String fileData) {
		BufferedWriter out = null;
		try {
			FileOutputStream fop = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			out = new BufferedWriter(new OutputStreamWriter(fop));
			out.write(fileData);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					// Closing flushes the buffered text into the file; MODE_PRIVATE above replaces
					// any earlier content.
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 
	 * 删除文件
	 * 
	 * @param file
	 */

	public static void deleteFile(File file) {

		if (file.exists()) { // 判断文件是否存在

			if (file.isFile()) { // 判断是否是文件

				file.delete(); // 删除文件

			} else if (file.isDirectory()) { // 否则如果它是一个目录

				// Children go first because File.delete cannot remove a directory that still has
				// entries.
				File files[] = file.listFiles(); // 声明目录下所有的文件 files[];

				if (files != null && files.length != 0) {
					for (File child : files) { // 遍历目录下所有的文件
						deleteFile(child); // 把每个文件用这个方法进行迭代

					}

					file.delete(); // 删除文件夹

				} else {
					file.delete(); // 删除文件夹

				}

			}

		}

	}

	/**
	 * 
	 * 获取文件指定文件的大小
	 * 
	 * @param f
	 */
	private static long getFileLength(File f) throws IOException {
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = null;
			// Opening the stream throws if the file cannot be opened for reading, and that
			// IOException reaches the caller; the size itself comes from File.length.
			fis = new FileInputStream(f);
			try {
				size = f.length();
			} finally {
				fis.close();
			}
		} else {
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	/**
	 * 获取递归文件夹下面所有文件
	 */
	private static long getDirectorySize(File file) throws IOException {
		long size = 0;
		// 得到该目录下以及子目录下的所有文件
		File flist[] = file.listFiles();
		// One IOException anywhere in the tree aborts the whole sum.
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				// 递归调用
				size += getDirectorySize(flist[i]);
			} else {
				size += getFileLength(flist[i]);
			}
		}
		return size;
	}
	
}
