/*
 * Groups the images on external storage into MediaStore folder buckets. Each image carries its id,
 * its file path and, when one exists, a thumbnail path. A single lazily created instance must
 * receive a Context through init before getImagesBucketList runs, because the queries use the
 * ContentResolver taken there. A build first maps image ids to thumbnail paths from the thumbnails
 * table, then walks the images table and files each row into the bucket keyed by its BUCKET_ID.
 * The results stay in bucketMap and are reused until a caller asks for an update.
 */
package com.selvonix.weiliao.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import com.selvonix.weiliao.model.ImageBucket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class ImageBucketManager {
	final String tag = getClass().getSimpleName();
	private static ImageBucketManager instance;
	Context context;
	ContentResolver resolver;

	/**
	 * Maps an image id, as a decimal string, to its thumbnail file path; loadThumbnails fills it.
	 * The string key matches the _id string read in buildBucketList. The map is not cleared
	 * between builds, so a rebuild overwrites the ids it sees again and keeps all others.
	 */
	HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
	List<HashMap<String, String>> thumbnailList = new ArrayList<HashMap<String, String>>();
	/**
	 * Maps a bucket id to its bucket; getImagesBucketList clears it before each rebuild.
	 */
	HashMap<String, ImageBucket> bucketMap = new HashMap<String, ImageBucket>();

	/**
	 * Set only at the end of a completed buildBucketList. While it is false, getImagesBucketList
	 * rebuilds even when update is false.
	 */
	boolean loaded = false;

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static ImageBucketManager getInstance(){
		if(instance == null){
			instance = new ImageBucketManager();
		}
		return instance;
	}
	private void loadThumbnails(Cursor cursor){		
		// An empty cursor makes moveToFirst return false, which leaves the map unchanged.
		if (cursor.moveToFirst()) {
			int _id;
			int image_id;
			String image_path;
			int _idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
			int image_idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			do {
				// Get the field values
				_id = cursor.getInt(_idColumn);
				image_id = cursor.getInt(image_idColumn);
				image_path = cursor.getString(dataColumn);
				// The key is IMAGE_ID, the id of the full image rather than the thumbnail's own
				// _id, so buildBucketList can look it up by image id.
				thumbnailPaths.put(""+image_id, image_path);
			} while (cursor.moveToNext());
		}
	}

	private void queryThumbnails(){
		String columns[] = new String[] {MediaStore.Images.Thumbnails._ID, 
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA};		
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
		loadThumbnails(cursor);
		cursor.close();
	}

	public List<ImageBucket> getImagesBucketList(boolean update){
		// Equivalent to update || !loaded: rebuild when asked or on first use, otherwise serve the
		// cached map.
		if(update || (!update &&!loaded)){
			LogUtils.logInfo("buildImagesBucketList");
			LogUtils.logInfo("1--------bucketList.size = " + bucketMap.size());
			bucketMap.clear();
			buildBucketList();
		}
		// Builds a fresh list of the map's values on each call. The order follows the HashMap, not
		// bucket name, and changing the list does not change bucketMap, though the bucket objects
		// themselves are shared.
		List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
		LogUtils.logInfo("2--------bucketList.size = " + bucketMap.size());
		for (Entry<String, ImageBucket> entry : bucketMap.entrySet()){
			bucketList.add(entry.getValue());
		}
		return bucketList;
	}

	public void init(Context c){
		// Only the first context is kept; later calls with another context are ignored.
		if(context == null){
			context = c;
			resolver = c.getContentResolver();
		}
	}

	void buildBucketList(){
		long now = System.currentTimeMillis();
		queryThumbnails();
		String columns[] = new String[] {Media._ID, Media.BUCKET_ID,
				Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME, Media.TITLE,
				Media.SIZE, Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		if (cursor.moveToFirst()) {
			// Get the field values
			int photoIDIndex = cursor.getColumnIndexOrThrow(Media._ID);
			int photoPathIndex = cursor.getColumnIndexOrThrow(Media.DATA);
			int photoNameIndex = cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME);
			int photoTitleIndex = cursor.getColumnIndexOrThrow(Media.TITLE);
			int photoSizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
			int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
			int bucketIdIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_ID);
			int picasaIdIndex = cursor.getColumnIndexOrThrow(Media.PICASA_ID);
			int count = cursor.getCount();

			do {
				String _id = cursor.getString(photoIDIndex);
				String name = cursor.getString(photoNameIndex);
				String path = cursor.getString(photoPathIndex);
				String title = cursor.getString(photoTitleIndex);
				String size = cursor.getString(photoSizeIndex);
				String bucketName = cursor.getString(bucketDisplayNameIndex);
				String bucketId = cursor.getString(bucketIdIndex);
				String picasaId = cursor.getString(picasaIdIndex);
				// The first row of a bucket creates it and sets its display name; later rows only
				// add images to it.
				ImageBucket bucket = bucketMap.get(bucketId);
				if(bucket == null){
					bucket = new ImageBucket();
					bucketMap.put(bucketId, bucket);
					bucket.imageList = new ArrayList<ImageItem>();
					bucket.bucketName = bucketName;
				}
				// count rises once per row, so it equals imageList.size() once the loop ends.
				bucket.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = _id;
				imageItem.path = path;
				// Null when the thumbnails table had no row for this image id.
				imageItem.thumbnailPath = thumbnailPaths.get(_id);
				bucket.imageList.add(imageItem);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Logging pass only: it logs every bucket and image without changing them.
		Iterator<Entry<String, ImageBucket>> itr = bucketMap.entrySet().iterator();
		while(itr.hasNext()){
			Entry<String, ImageBucket> entry = itr.next();
			ImageBucket bucket = entry.getValue();
			LogUtils.logInfo(entry.getKey()+", "+ bucket.bucketName+", "+bucket.count+" ---------- ");

			for (int i = 0; i < bucket.imageList.size(); i++) {
				ImageItem imageItem = bucket.imageList.get(i);
				Log.d(tag, "----- " + imageItem.imageId + ", "+imageItem.path+", "+imageItem.thumbnailPath);
			}
		}
		// Set only after all images have been filed. An exception earlier in the method leaves
		// loaded as it was, so a first-time failure is retried on the next call.
		loaded = true;
		LogUtils.logInfo("use time: "	+ (System.currentTimeMillis() - now) + " ms");
	}
}
