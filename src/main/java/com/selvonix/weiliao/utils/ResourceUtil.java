/*
 * Looks up resource ids by name, using the Resources and package name that init stores. init must
 * run before any lookup, or the static resources field is still null. Each getter asks
 * getIdentifier for a name within one resource type, and getIdentifier returns 0 for a name it
 * cannot find.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 资源帮助类
 */
public class ResourceUtil {

    private static Resources resources;

    private static String packageName;

    public static void init(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();
    }

    public static int getLayoutId(String layoutName) {
        return resources.getIdentifier(
                layoutName, "layout", packageName);
    }

    public static int getIdId(String idName) {
        return resources.getIdentifier(
                idName, "id", packageName);
    }

    public static int getDrawableId(String idName) {
        return resources.getIdentifier(idName, "drawable", packageName);
    }

    public static int getDimenId(String idName) {
        return resources.getIdentifier(idName, "dimen", packageName);
    }

    public static int getStringId(String idName) {
        return resources.getIdentifier(idName, "string", packageName);
    }

    /**
     * An unknown name gives id 0, and getString then throws Resources.NotFoundException.
     */
    public static String getStringByName(String name) {
        int id = getStringId(name);
        return resources.getString(id);
    }
}
