/*
 * Holds static logging entry points and, at class load, works out a root directory for the app and
 * a Log subdirectory beneath it.
 */
package com.selvonix.weiliao.utils;

import android.os.Environment;

public class LogUtils {

	//产品名称
	public static String appName = "HuBa";
	//日志输出路径
	public static String rootDir = "";
	private static final String logDir;
	
	static{
		// External storage is used only when it is mounted; otherwise the path falls under the
		// system data directory.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			rootDir = Environment.getExternalStorageDirectory()+"/"+appName;
		}else{
			rootDir = Environment.getDataDirectory().getAbsolutePath()+"/"+appName;
		}
		logDir = rootDir+"/Log/";  
	}
    
    public static void logInfo(String info){
    }
    
    public static void logWarning(String info){
    }
    
    public static void logError(String info){
    }
    
    public static void logException(String info,Throwable error){
    }
       
    public static void logDebug(String info){
    }
}
