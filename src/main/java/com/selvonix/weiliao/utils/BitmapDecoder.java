/*
 * Decodes an image file into a bitmap whose sides are shrunk by a power of two until both fit
 * within 1000 pixels. It reads the file twice: once for the dimensions only, then for the sampled
 * pixels.
 */
package com.selvonix.weiliao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapDecoder {
	public static int decodeCount = 0;
	public static ArrayList<ImageItem> cachedImages = new ArrayList<ImageItem>();
	public static Bitmap decodeSampled(String filePath) throws IOException{
		//decode size
		BufferedInputStream is = new BufferedInputStream( new FileInputStream(new File(filePath)));
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Bounds-only pass: decodeStream fills outWidth and outHeight without allocating pixels.
		// The stream is used up here, so it must be reopened for the real decode.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, opts);		
		is.close();		
		int scaleX = 0, scaleY = 0;
		final int maxWidth = 1000;
		final int maxHeight = 1000;
		// Both counters rise together, so each pass halves both sides until both are at most 1000.
		// For example, a 3000x2000 image stops at shift 2 (750x500), giving inSampleSize 4. A file
		// that cannot be decoded leaves outWidth at -1, so the loop never runs and the sample size
		// stays 1.
		while (opts.outWidth >> scaleY > maxWidth || opts.outHeight >> scaleX > maxHeight) {
			scaleX++;
			scaleY ++;
		}

		is = new BufferedInputStream( new FileInputStream(new File(filePath)));		
		int scale = (int) Math.pow(2, scaleX);
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeStream(is, null, opts);
		is.close();
		return bmp;
	}
}
