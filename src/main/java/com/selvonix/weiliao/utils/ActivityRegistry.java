/*
 * Exposes one public static, mutable list of activities and has no methods of its own.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityRegistry {

    public static List<Activity> activities = new ArrayList<Activity>();

}
