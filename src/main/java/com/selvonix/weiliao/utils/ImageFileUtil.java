package com.selvonix.weiliao.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares images for upload: init makes the directory the compressed copies go to, compress
 * writes a downsampled JPEG copy of a picture there.
 */
public class ImageFileUtil {

    /** JPEG quality of the upload copies. */
    private static final int QUALITY = 80;

    private static File imageDir;

    /**
     * Makes (if needed) the upload image directory under the app's cache.
     */
    public static void init(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        imageDir = new File(base, "upload_images");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * A copy of the picture, downsampled to at most 720x1280 and saved as JPEG in the upload
     * directory. If the picture cannot be decoded or written, the original file is returned and
     * is uploaded as it is.
     */
    public static File compress(File file) {
        Bitmap bitmap = ImageUtils.decodeSampledFile(file.getPath());
        if (bitmap == null || imageDir == null) {
            return file;
        }
        File out = new File(imageDir, ImageUtils.createTimestampFileName());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos)) {
                return file;
            }
            fos.flush();
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
