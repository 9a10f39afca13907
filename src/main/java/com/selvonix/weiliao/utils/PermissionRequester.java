package com.selvonix.weiliao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionRequester {
    /**
     * Also requests camera and contacts, so a single system dialog covers all four permissions.
     */
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS };

    private static String[] cameraPermissions = { Manifest.permission.CAMERA};

    private static String[] contactPermissions = {Manifest.permission.READ_CONTACTS};

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     * @param activity
     */
    public static void requestStoragePermission(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only write access is checked. If it is already granted, nothing is requested, even when
        // camera or contacts are missing.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    1
            );
        }
    }

    /**
     * Prompts only when camera access is not granted. The answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    public static void requestCameraPermission(Activity activity) {
        // Check if we have camera permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    cameraPermissions,
                    1
            );
        }
    }

    /**
     * All three requests use code 1, so the callback must tell them apart by the permissions
     * array, not the code.
     */
    public static void requestContactsPermission(Activity activity) {
        // Check if we have contacts permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    contactPermissions,
                    1
            );
        }
    }
}
