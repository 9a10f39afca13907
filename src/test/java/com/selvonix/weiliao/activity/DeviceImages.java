/*
 * Fakes the device image store for the picker screens. add writes a real 20×20 PNG under the app's
 * files directory and records a MediaStore-shaped row in the shared static list. Provider, which
 * reset registers under MediaStore's authority, serves those rows to queries. clear also empties
 * static caches, counters and activity lists held by BitmapDecoder, AlbumActivity,
 * PhotoWallActivity, ActivityRegistry and ActivityStack, because static state outlives a single
 * test. Call reset before the screen under test queries, and call add before the query that must
 * see the image.
 */
package com.selvonix.weiliao.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvonix.weiliao.utils.ActivityRegistry;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's image store as MediaStore answers it: real image files in app storage, one row each. */
final class DeviceImages {

    /**
     * Each row maps MediaStore column names to string values, and rows are served to queries in
     * the order they were added.
     */
    static final List<Map<String, String>> rows = new ArrayList<>();

    private DeviceImages() {
    }

    /** Starts from an empty store and selection and installs the provider. */
    static void reset() {
        clear();
        // Registering Provider under MediaStore.AUTHORITY makes queries against MediaStore URIs
        // reach these rows.
        Robolectric.buildContentProvider(Provider.class).create(MediaStore.AUTHORITY);
    }

    /** Empties the store and the static lists the picker screens share, so no later test sees them. */
    static void clear() {
        rows.clear();
        BitmapDecoder.cachedImages.clear();
        BitmapDecoder.decodeCount = 0;
        AlbumActivity.pendingImages.clear();
        PhotoWallActivity.photoCount = 0;
        ActivityRegistry.activities.clear();
        ActivityStack.getActivities().clear();
    }

    /** Writes a real PNG into app storage and lists it in bucket {@code folder}; returns its path. */
    static String add(String folder, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, String> row = new HashMap<>();
        // _ID is the row's one-based position: the first add gets "1" and the second "2".
        // Numbering restarts at "1" after clear.
        row.put(MediaStore.Images.Media._ID, String.valueOf(rows.size() + 1));
        // Images in the same folder share a bucket id derived from the folder name's hash, so a
        // picker groups them together.
        row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.hashCode()));
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.TITLE, name);
        // The file length is read after try-with-resources has closed the stream, so it is the
        // size of the complete PNG.
        row.put(MediaStore.Images.Media.SIZE, String.valueOf(file.length()));
        rows.add(row);
        return file.getAbsolutePath();
    }

    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the requested columns. A column a row lacks gets null in that
            // cell.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any URI whose path contains "thumbnails" gets an empty cursor, so no thumbnails are
            // ever listed.
            if (uri.getPath().contains("thumbnails")) {
                return cursor;
            }
            for (Map<String, String> row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update change nothing, so the store changes only through add and
            // clear.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
