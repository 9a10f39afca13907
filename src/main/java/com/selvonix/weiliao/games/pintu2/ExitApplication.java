package com.selvonix.weiliao.games.pintu2;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application类记录管理所有的Activity
 */
public class ExitApplication extends Application
{
	private static ExitApplication instance = null; // 单例模式
	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * The constructor is private, so getInstance is the only way to obtain this object in code.
	 */
	private ExitApplication()
	{
	}

	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static ExitApplication getInstance()
	{
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	/**
	 * 保存退出App是需要销毁的Activity
	 * 
	 * @param activity
	 * @return 加载成功是否成功
	 */
	public boolean registerActivity(Activity activity)
	{
		// Rebuilds the list if it was set to null, so registering never throws. Returns the result
		// of add, which is always true for ArrayList.
		if (activityList == null) {
			activityList = new ArrayList<Activity>();
		}
		// Drops activities that have already finished, so they are not kept in the list.
		for (int i = activityList.size() - 1; i >= 0; i--) {
			if (activityList.get(i).isFinishing()) {
				activityList.remove(i);
			}
		}
		return activityList.add(activity);
	}

}
