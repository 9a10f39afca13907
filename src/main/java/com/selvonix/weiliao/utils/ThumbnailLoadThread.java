/*
 * Background thread that produces one thumbnail and passes it to a BitmapCache under its key. When
 * a callback is given, it also hands the bitmap to that callback through the cache's handler.
 */
package com.selvonix.weiliao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.selvonix.weiliao.activity.PublishTopicActivity;

class ThumbnailLoadThread extends Thread {
	final BitmapCache cache;
	final String filePath;
	final String url;
	final boolean fromFile;
	final String key;
	final ThumbnailCallback callback;
	final ImageView view;
	Bitmap thumbnail;
	ThumbnailLoadThread(BitmapCache c, boolean fromFile, String filePath, String url, String key, ThumbnailCallback cb, ImageView v){
		super();
		cache = c;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.url = url;
		this.key = key;
		callback = cb;
		this.view = v;
	}

	@Override
	public void run() {
		try {
			// In file mode it first tries a full decode of filePath and falls back to
			// cache.decodeSampledFile(url) when that returns null; otherwise only the url is
			// decoded. Exceptions are swallowed, leaving thumbnail null.
			if (fromFile) {
				thumbnail = BitmapFactory.decodeFile(filePath);
				if(thumbnail == null){
					thumbnail = cache.decodeSampledFile(url);
				}
			}
			else {
				thumbnail = cache.decodeSampledFile(url);
			}
		} catch (Exception e) {
		}
		// 加载失败时使用默认图片
		if(thumbnail == null){
			// The default bitmap is also passed to addToCache under this key.
			thumbnail = PublishTopicActivity.defaultBitmap;
		}
		Log.e(cache.tag, "-------thumb------"+thumbnail);
		cache.addToCache(key, thumbnail);
		
		if(callback != null){
			Bitmap b = thumbnail;
			// The field is cleared so that only the posted task holds the bitmap; display then
			// runs on the handler's thread instead of this one.
			thumbnail = null;
			cache.handler.post(new ThumbnailPostTask(this, b));
		}
	}

}
