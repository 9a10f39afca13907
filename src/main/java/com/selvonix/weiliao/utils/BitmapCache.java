/*
 * Loads, shrinks, saves and caches bitmaps for image views. display prefers a local path over a
 * remote URL and serves a bitmap from the in-memory map of soft references while it is still
 * alive. Otherwise it blanks the view and hands the work to a ThumbnailLoadThread built with this
 * cache. addToCache fills the map, keyed by the path string. The static helpers save a bitmap as a
 * JPEG and fetch one from a URL, and decodeSampledFile decodes a file at reduced size.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

public class BitmapCache extends Activity {

    // create a Handler instance
    public Handler handler = new Handler();

    public final String tag = getClass().getSimpleName();

    // initialize an empty hashmap object
    private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();

    //保存图片
    public static void saveBitmap(Context context, Bitmap bm,String filename) throws IOException {

        // filename becomes a directory under savePicDir; mkdirs creates any missing parents, and
        // the image itself gets a timestamp name inside it.
        String fileDir=AppConstants.savePicDir+filename;
        File file=new File(fileDir);
        if(!file.exists()){
            file.mkdirs();
        }
        // The name comes from the current milliseconds, so two saves in the same millisecond
        // target the same file and the second overwrites the first.
        File saveFile = new File(fileDir, System.currentTimeMillis()+".jpg");
        if(!saveFile.exists()){
            saveFile.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
        // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
        // scan request, so the file is complete when it is scanned.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();

        // The media scanner broadcast makes the new file visible to gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(saveFile);
        intent.setData(uri);
        context.sendBroadcast(intent);

    }

    /**
     * copy the content of the input stream into the output stream, using a
     * temporary byte array buffer.
     *
     * @param in  The input stream to copy from.
     * @param out The output stream to copy to.
     * @throws IOException
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        // A 2 MB buffer (2,097,152 bytes) is allocated on each call; read returns -1 only at end
        // of stream, and each partial read is written as it comes.
        final int IO_BUFFER_SIZE = 1024*1024*2;

        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }

    }

    //从URL加载图片
    public static Bitmap loadBitmapFromUrl(String stringUrl) {

        final int IO_BUFFER_SIZE = 1024*1024*2;
        Bitmap bitmap = null;
        try {
            URL url = new URL(stringUrl);

            // The whole response is buffered in memory before decoding.
            final BufferedInputStream in = new BufferedInputStream(url.openStream(), IO_BUFFER_SIZE);
            try {
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            final BufferedOutputStream out = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);

            BitmapCache.copyStream(in, out);
            out.flush();

            final byte[] data = dataStream.toByteArray();
            // decodeByteArray returns null for bytes that are not a decodable image, so callers
            // get null both in that case and for any IOException caught below.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } finally {
                in.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public Bitmap decodeSampledFile(String filePath) throws IOException {

        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight without allocating pixels; the stream
        // is reopened afterwards because this pass has consumed it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        int scale = 0;

        inputStream.close();

        final int LARGE_IMAGE_SIZE = 256; // 256 * 256 pixels
        // Halve the dimensions until both fit within 256. Example: 1000 x 600 gives 500 x 300 at
        // scale 1 and 250 x 150 at scale 2, so scale ends at 2.
        while ((options.outWidth >> scale) > LARGE_IMAGE_SIZE
                || (options.outHeight >> scale) > LARGE_IMAGE_SIZE) {
            scale++;
        }

        inputStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
        // The sample size is 2 to the power of scale, so scale 2 gives 4 and the 1000 x 600 image
        // decodes at about 250 x 150; an image already within 256 keeps scale 0 and a sample size
        // of 1.
        options.inSampleSize = (int) Math.pow(2d, scale);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        return bitmap;
    }

    //load the bitmap into ImageView
    public void display(ImageView view, String localPath, String remoteUrl, ThumbnailCallback callback) {

        // When both are empty there is nothing to show, and the view is left unchanged.
        if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(remoteUrl)) {
            Log.e(tag, "no paths pass in");
            return;
        }

        final String path;
        final boolean isLocal;

        // A non-empty local path wins, so it also becomes the cache key even when a remote URL is
        // given.
        if (!TextUtils.isEmpty(localPath)) {
            path = localPath;
            isLocal = true;
        } else if (!TextUtils.isEmpty(remoteUrl)) {
            path = remoteUrl;
            isLocal = false;
        } else {
            return;
        }

        // if the bitmap is already cached in memory
        if (memoryCache.containsKey(path)) {
            SoftReference<Bitmap> softReference = memoryCache.get(path);
            // The garbage collector can clear a soft reference under memory pressure; then bitmap
            // is null and the code falls through to a fresh load.
            Bitmap bitmap = softReference.get();

            if (bitmap != null) {
                if (callback != null) {
                    // The callback receives remoteUrl, not the path used as the key, and it runs
                    // before the bitmap is set on the view.
                    callback.display(view, bitmap, remoteUrl);
                }
                view.setImageBitmap(bitmap);

                Log.d(tag, "hit cache");
                return;
            }
        }

        // clear the view before the bitmap is loaded
        view.setImageBitmap(null);

        // else start a new thread to load the bitmap
        Thread thread = new ThumbnailLoadThread(this, isLocal, localPath, remoteUrl, path, callback, view);
        thread.start();
    }

    public void addToCache(final String path, final Bitmap bitmap) {

        // An empty path or a null bitmap is ignored; an existing entry for the same path is
        // replaced.
        if (TextUtils.isEmpty(path) || bitmap == null) {
            return;
        }

        SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap);
        memoryCache.put(path, softReference);
    }

}
