/*
 * Common base for the app's screens: it registers each instance in ActivityStack from onCreate to
 * onDestroy and tints the status bar on Android 4.4 and later. It swallows touch-downs that come
 * within 100 ms of the previous one and reports the page name to MobclickAgent on pause. On resume
 * it creates and opens the socket client through MainActivity when that activity exists but has no
 * client, so subclasses that switch socket listeners after super.onResume can rely on it. Shared
 * request and result codes are kept as protected constants.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.statusbar.StatusBarHelper;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

/**所有activity的父类，用来初始化一些公共数据和公共方法
 */
public class BaseActivity extends Activity {

    protected final int requestBase = 1000;
    protected final int requestSocket = 10001;
    protected final int resultFail = 999;



    protected final int typeTwo = 2;
    protected final int typeThree = 3;

    protected final String flagOne = "1";
    protected final String successCode = "200";

    protected final int requestCodeA = 1001;

    protected final int resultOk = 1002;
    /**
     * Same value, 1003, that AlbumActivity passes back through setResult.
     */
    protected final int resultCancel = 1003;
    protected final int resultLogin = 1104;

    protected final int statusNotFound = 404;

    public final long debounceMillis = 400;
    // 上次触摸时间
    private long lastTouchTime;

    // ***************************** request key ***************************** //
    // 认证
    protected final String authKeyParam = "auth_key";
    protected final String userIdKey = "uid";

    // 获取正在显示的activity名字
    private String getActivityName(){
        // toString() 的格式：包名.类名@哈希值
        String name = this.toString();

        // Keeps the text between the last '.' and the first '@' of toString(), e.g.
        // "com.a.b.LoginActivity@5f3c" gives "LoginActivity".
        int startIndex = name.lastIndexOf(".")+1;
        int endIndex = name.indexOf("@");

        return name.substring(startIndex, endIndex);
    }

    /**
     * 根据Activity对象获取Activty的名称
     * @param activity 要获取名称的哪个Activty对象
     * @return 名称，如ActivityMain
     */
    public static String getActivityName(Activity activity){
        // toString() 的格式：包名.类名@哈希值
        String name = activity.toString();

        // Same parsing for any activity; AlbumActivity uses it to recognise screens on
        // ActivityStack.
        int startIndex = name.lastIndexOf(".")+1;
        int endIndex = name.indexOf("@");

        return name.substring(startIndex, endIndex);
    }

    /**
     * 判断是否双击，防抖动
     */
    public boolean isDoubleClick(){
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastTouchTime;
        // True when this touch comes 0–100 ms after the last recorded one; otherwise the time is
        // recorded and false is returned. E.g. with the last touch at 1000, a touch at 1080 gives
        // true, while one at 1250 gives false and records 1250. A negative gap, from a clock set
        // back, counts as a new touch.
        if ( timeD >= 0 && timeD <= 100) {
            return true;
        }else{
            lastTouchTime = curTime;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // 如果是双击
                if(isDoubleClick()){
                    // A swallowed touch also moves lastTouchTime, so a rapid burst keeps being
                    // swallowed until a 100 ms pause. Returning true keeps the event from reaching
                    // any view.
                    lastTouchTime = System.currentTimeMillis();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, since getActivityName needs only toString().
        LogUtils.logInfo("checkActivity当前页面：" + getActivityName());

        super.onCreate(savedInstanceState);

        // Android 4.4 及以上设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper helper = new StatusBarHelper(this);
            helper.setStatusBarTintEnabled(true);
            helper.setStatusBarTintResource(R.color.grayb5b5b5);
        }

        // Paired with removeActivity in onDestroy.
        ActivityStack.addActivity(this);

        // Zero makes the first touch's gap huge, so that touch is never swallowed.
        lastTouchTime = 0L;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(getActivityName()); //统计页面
        MobclickAgent.onPause(this);

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(MainActivity.instance != null){
            if(MainActivity.instance.socketClient == null){
                // status is set to "0" before a new client is created and opened with false.
                SharedPrefs.savePref(MainActivity.instance, "status","0");
                LogUtils.logInfo("MainActivity.mContext.user == null");
                MainActivity.instance.createSocketClient();
                MainActivity.instance.socketClient.open(false);
            }
        }
    }

}
