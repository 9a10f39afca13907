/*
 * Captures an activity's window as a bitmap and writes it as a JPEG into a cache folder on
 * external storage. saveScreenshot first checks that external storage is mounted and has more than
 * minFreeSpaceKb free. It then copies the decor view's drawing cache into a new bitmap and
 * compresses it into cacheDir under fileName. The file name is computed once, when the class
 * loads, so each save during one process run overwrites the same file unless these public fields
 * are reassigned. The returned File always points at filePath, whether or not anything was
 * written.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotCache {
	/** 保存Image的最小剩余空间(KB) */
	public static long minFreeSpaceKb = 50;
	/** 缓存目录 */
	public static String cacheDir = Environment.getExternalStorageDirectory()
			+ File.separator + "HuBaCache";
	/** 截图文件名字 */
	public static String fileName = ImageUtils.createTimestampFileName()
			+ ".jpg";

	public static String filePath = cacheDir + File.separator + fileName;


	static DataInputStream dataStream = null;
	static byte[] dataBuffer = null;
	static int[] pixelBuffer = null;

	/**
	 * Get the current screen image
	 * 
	 * @param activity
	 *            the activity that needs to capture its screen
	 * @return current screeen image
	 */
	private static Bitmap captureScreen(Activity activity) {

		View cv = activity.getWindow().getDecorView();
		// Focus and pressed highlights are cleared so they do not appear in the capture.
		// Drawing-cache use is switched on for the capture, and the saved flag is restored on both
		// exit paths below.
		cv.clearFocus();
		cv.setPressed(false);
		boolean willNotCache = cv.willNotCacheDrawing();
		cv.setWillNotCacheDrawing(false);

		int color = cv.getDrawingCacheBackgroundColor();
		cv.setDrawingCacheBackgroundColor(0);


		// The cache background is set to 0, which keeps transparent areas transparent. A cache
		// that already exists with another color is destroyed so it is rebuilt with 0.
		if (color != 0) {
			cv.destroyDrawingCache();
		}
		cv.buildDrawingCache();
		// View中的getDrawingCache()方法可以获取到View的缓存图像
		Bitmap bitmap = cv.getDrawingCache();
		// When no cache bitmap can be built, both saved view settings are restored before
		// returning null.
		if (bitmap == null) {
			cv.setWillNotCacheDrawing(willNotCache);
			cv.setDrawingCacheBackgroundColor(color);
			return null;
		}

		Bitmap ret = Bitmap.createBitmap(bitmap);
		cv.destroyDrawingCache();

		// The view's cache settings are restored after the copy, so the capture leaves the view as
		// it was.
		cv.setWillNotCacheDrawing(willNotCache);
		cv.setDrawingCacheBackgroundColor(color);

		return ret;
	}


	/**
	 * 保存截屏图
	 */
	public static File saveScreenshot(Context context, Activity activity, View view) {
		if(hasEnoughSpace(context)){
			Bitmap bitmap = captureScreen(activity);

			if (bitmap != null) {
				saveBitmap(bitmap, ScreenshotCache.cacheDir, ScreenshotCache.fileName);
			}
		}
		return new File(filePath);
	}

	/**
	 * 保存截屏图
	 * @param bm 图片
	 * @param path 目录
	 * @param _file 文件名
	 */
	private static void saveBitmap(Bitmap bm, String path, String _file) {
		File dir = new File(path);
		// mkdirs creates every missing folder along the cache path.
		if (!dir.exists())
			dir.mkdirs();
		FileOutputStream fOutputStream = null;
		try {
			fOutputStream = new FileOutputStream(path + File.separator + _file);
			if (fOutputStream != null) {
				// Quality 100 asks for the highest JPEG quality the encoder offers.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
				fOutputStream.flush();
				fOutputStream.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This closes the stream even when compress or flush throws; calling close again after
			// a normal close has no effect on a FileOutputStream.
			if (fOutputStream != null) {
				try {
					fOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 判断SD卡是否已挂载且剩余空间足够
	 *
	 * @return 适合返回true
	 */
	public static boolean hasEnoughSpace(Context context) {

		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			/** SD卡可以读取和写入*/
			mExternalStorageAvailable = true;
		} else {
			mExternalStorageAvailable = false;
		}
		System.out.println("+++" + mExternalStorageAvailable);
		boolean has = true;

		if (mExternalStorageAvailable) {
			File pathFile = Environment.getExternalStorageDirectory();
			StatFs statfs = new StatFs(pathFile.getPath());
			// The variable holds the block size, not a block count. Free KB is block size times
			// available blocks divided by 1024; e.g. 4096-byte blocks with 100 available give 400
			// KB.
			long nTotalBlocks = statfs.getBlockSize();
			long nAvailaBlock = statfs.getAvailableBlocks();
			//单位KB
			long SDcardSize = nTotalBlocks * nAvailaBlock/1024;
			// Strictly more than minFreeSpaceKb is required, so exactly 50 KB free counts as not
			// enough.
			if (SDcardSize > minFreeSpaceKb) {
				System.out.println("SDcardSize:::" + minFreeSpaceKb + "KB");
				has = true;
			} else {
				has = false;
			}

		} else {
			has = false;
		}

		return has;
	}
}
