package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache (internal and external cache directories, where the image loader keeps its
 * files) and the app's version name.
 */
public class CacheUtil {

    /**
     * The cache's total size as text, e.g. "512.00KB" or "3.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = getDirSize(context.getCacheDir()) + getDirSize(context.getExternalCacheDir());
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }

    /**
     * Deletes everything inside the cache directories (the directories themselves stay).
     */
    public static void clearCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The version for display: "版本号：" followed by the version name.
     */
    public static String getVersion(Activity activity) {
        return "版本号：" + getVersionName(activity);
    }

    private static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getDirSize(f);
            }
        }
        return size;
    }

    private static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                FileUtils.deleteFile(f);
            }
        }
    }
}
