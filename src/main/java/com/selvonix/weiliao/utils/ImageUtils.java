/*
 * Bitmap helpers for decoding, downscaling, recompressing, rounding corners and saving to external
 * storage. The downscaling paths first encode the bitmap to JPEG in memory and read only its
 * bounds with inJustDecodeBounds. They then choose an inSampleSize against a 720 by 1280 limit and
 * decode again. Finally they lower the JPEG quality step by step until the bytes fit a budget: 200
 * KB for compressBitmap and 1500 KB for compressToLimit. decodeSampledFile does the same
 * bounds-then-decode pass on a file path.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

	/**
	 * Needs options already filled by a bounds-only decode. It rounds each actual-to-requested
	 * ratio and keeps the smaller one. For example, 3000 by 2000 against 720 by 1280 gives width
	 * round(4.17) = 4 and height round(1.56) = 2, so the result is 2. It returns 1 when both sides
	 * already fit.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 从raw资源中读取图片
	 * 
	 * @param context
	 * @param resId
	 */
	public static Bitmap decodeRawResource(Context context, int resId) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 drops alpha and uses two bytes per pixel instead of four. The purgeable and
		// input-shareable flags let the decoder back pixels with reclaimable memory.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 等比例缩放图片
	 * 
	 * @param bitmapOri
	 */
	public static Bitmap compressBitmap(Bitmap bitmapOri) {
		Bitmap pBitmap = null;
		int ori_width;
		int ori_height;
		int SIZE = 1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapOri.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// The first encode is at quality 100. If it passes 1 MiB (1,048,576 bytes), it is
		// re-encoded at 80, so the decodes below read fewer bytes.
		if (baos.toByteArray().length > 1024 * 1024) {
			baos.reset();
			bitmapOri.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// A bounds-only decode allocates no pixels and only fills outWidth and outHeight.
		BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		ori_width = newOpts.outWidth;
		ori_height = newOpts.outHeight;
		int rate = 0;
		// A landscape image wider than 720, or a portrait image taller than 1280, gets rate =
		// floor(long side / limit) + 1; for example, width 2000 gives 2 + 1 = 3. This applies only
		// when the integer ratio of long to short side is below 2. More elongated images, square
		// images and images within the limits keep sample size 1.
		if (ori_width > ori_height && ori_width > 720) {
			if (ori_width / ori_height < 2) {
				rate = (int) (newOpts.outWidth / 720f);
				rate = rate + 1;
			}
		} else if (ori_width < ori_height && ori_height > 1280) {
			if (ori_height / ori_width < 2) {
				rate = (int) (newOpts.outHeight / 1280f);
				rate = rate + 1;
			}
		}
		// A rate of 0 falls back to SIZE, which is 1, meaning full resolution.
		newOpts.inSampleSize = rate > 0 ? rate : SIZE;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		ByteArrayInputStream isBm2 = new ByteArrayInputStream(baos.toByteArray());
		pBitmap = BitmapFactory.decodeStream(isBm2, null, newOpts);
		// The sampled bitmap is then squeezed toward 200 KB. A null decode result passes through
		// as null.
		pBitmap = compressForThumbnail(pBitmap);
		return pBitmap;
	}

	/**
	 * 对图片处理圆角
	 * 
	 * @param bitmap
	 *            以前的图片
	 * @param pixels
	 *            要圆多少
	 * @return 新的图片
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
		// Paints an opaque rounded rectangle into a transparent ARGB_8888 canvas of the same size.
		// It then draws the source with SRC_IN, so only pixels inside the rounded shape keep the
		// source image. The paint color matters only for its alpha. The source bitmap is left
		// untouched.
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * 从sd卡中加载图片
	 * 
	 * @param pathName
	 */
	public static Bitmap decodeSampledFile(String pathName) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// The first decode read only the bounds. The sample size then targets 720 by 1280, and the
		// second decode returns the actual bitmap.
		options.inSampleSize = calculateInSampleSize(options, 720, 1280);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * 把Bitmap保存到sd卡中
	 * 
	 * @param context
	 * @param mBitmap
	 * @throws IOException
	 */
	 public static File saveBitmapToSdCard(Context context, Bitmap mBitmap)
	 throws IOException {
	 // Creates the HuBaCache folder under the external storage root when it is not already there.
	 File myCaptureDir = new File(Environment
	 .getExternalStorageDirectory()
	 + File.separator
	 + "HuBaCache");
	 if (!myCaptureDir.exists()) {
	 myCaptureDir.mkdirs();
	 }
	
	 File f = new File(Environment.getExternalStorageDirectory()
	 + File.separator + "HuBaCache",
	 createTimestampFileName());
	 // If a file with the same millisecond name exists, createNewFile leaves it in place and the
	 // stream below overwrites it.
	 f.createNewFile();
	
	 ByteArrayOutputStream baos = new ByteArrayOutputStream();
	 mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	 byte[] buffer = baos.toByteArray();
	
	 // The whole JPEG is encoded in memory and then written in one call. The stream is closed in
	 // finally, and any IOException goes to the caller.
	 FileOutputStream fos = new FileOutputStream(f);
	 try {
	 fos.write(buffer);
	 } finally {
	 fos.close();
	 }
	 return f;
	 }

	public static String createTimestampFileName() {
		// The name is the current epoch time in milliseconds followed by ".jpg".
		return System.currentTimeMillis() + ".jpg";
	}

	public static Bitmap compressToLimit(Bitmap bitmapOri) {
		int ori_width;
		int ori_height;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmapOri.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		LogUtils.logInfo("1");
		// 大于限制，先以80的质量重新压缩
		if (baos.toByteArray().length > 2048000) {
			baos.reset();
			bitmapOri.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		ori_width = newOpts.outWidth;
		ori_height = newOpts.outHeight;
		int sampleSize = 0;
		// Unlike compressBitmap, the sample size is floor(long side / limit) with no +1 and no
		// aspect check. Width 2000 gives 2 and width 1000 gives 1. Square images, and images
		// within the limits, keep 1.
		if (ori_width > ori_height && ori_width > 720) {
			sampleSize = (int) (newOpts.outWidth / 720f);
		} else if (ori_width < ori_height && ori_height > 1280) {
			sampleSize = (int) (newOpts.outHeight / 1280f);
		}
		newOpts.inSampleSize = sampleSize >0 ? sampleSize:1;
		ByteArrayInputStream isBm2 = new ByteArrayInputStream(
				baos.toByteArray());
		Bitmap decoded = BitmapFactory.decodeStream(isBm2, null, newOpts);
		LogUtils.logInfo("2");
		// The decoded bitmap is then brought under 1500 KB by compressBelowMaxSize.
		return compressBelowMaxSize(decoded);
	}

	/**
	 * 将图片压缩到制定大小
	 * 
	 * @param mBitmap
	 *            原bitmap
	 */
	public static Bitmap compressBelowMaxSize(Bitmap mBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LogUtils.logInfo("3");
		// The first encode is at 80. If that exceeds 1500 KB, the loop re-encodes at 100, then 90,
		// 80 and so on, each time 10 lower, until the size in whole KB is 1500 or less. Because
		// the division is an integer one, up to 1500 × 1024 + 1023 bytes pass.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 1500) {
			baos.reset();
			mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// 每次都减少10
			options -= 10;
		}
		LogUtils.logInfo("4");
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		Bitmap bitmap = null;
		// Decoding the final JPEG bytes gives a new bitmap; mBitmap itself is not changed.
		bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * 将图片压缩到制定大小
	 * 
	 * @param mBitmap
	 *            原bitmap
	 */
	private static Bitmap compressForThumbnail(Bitmap mBitmap) {
		// A null input returns null, so a failed decode in compressBitmap comes out as null.
		if (null != mBitmap) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 100;
			// The loop runs while the size exceeds 200 KB. Quality starts at 100 and drops by 5
			// down to 5, then by 1. After the encode at quality 1, it breaks and keeps those
			// bytes, even if they are still over 200 KB.
			while (baos.toByteArray().length / 1024 > 200) {
				baos.reset();
				mBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
				if (options > 5) {
					options -= 5;
				} else if (options > 1 && options <= 5) {
					options -= 1;
				} else {
					break;
				}
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());
			Bitmap bitmap = null;
			bitmap = BitmapFactory.decodeStream(isBm, null, null);
			return bitmap;
		}
		return null;
	}

}
