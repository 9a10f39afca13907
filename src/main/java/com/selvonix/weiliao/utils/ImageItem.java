/*
 * Serializable image record whose bitmap is transient, so it is not serialized and is decoded
 * again from path on demand.
 */
package com.selvonix.weiliao.utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.Serializable;

/**
 * 图片的实体类
 * 
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String path;
	public boolean checked = false;
	private transient Bitmap bitmap;

	public String getPath() {
		return path;
	}

	public void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 获取图片
	 */
	public Bitmap getBitmap() {
		// If decoding throws IOException, bitmap stays null and null is returned.
		if (this.bitmap == null) {
			try {
				LogUtils.logInfo("图片为空");
				bitmap = BitmapDecoder.decodeSampled(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logInfo("图片不为空");
		return bitmap;
	}

}
