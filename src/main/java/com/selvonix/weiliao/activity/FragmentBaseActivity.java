/*
 * Base FragmentActivity for screens such as the game history tabs. In onCreate it tints the status
 * bar on API 19 and later, resets the click timer and adds itself to ActivityStack; onDestroy
 * removes it again. dispatchTouchEvent asks isFastDoubleClick on every touch-down and swallows any
 * press that comes within 200 ms of the last one. onResume reopens MainActivity's socket client
 * when MainActivity exists but has no client.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.statusbar.StatusBarHelper;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

public class FragmentBaseActivity extends FragmentActivity{
    private long lastClickTime;
    final protected int PAGE_SIZE = 20;
    final protected int DURATION_MS = 1000;
    final protected int REQUEST_CODE_BASE = 10001;
    final protected int MAX_COUNT = 999;
    final protected int STATUS_TWO = 2;
    final protected int REQUEST_CODE_ENTER_ROOM = 3;
    final protected String STATUS_ONLINE = "1";
    final protected String STATUS_OK_CODE = "200";
    final protected int HTTP_OK = 200;
    final protected int TYPE_ONE = 1;
    final protected int HTTP_NOT_FOUND = 404;
    final protected long CLICK_INTERVAL_MS = 400;
    final protected String AUTH_KEY_PARAM = "auth_key";
    final protected String UID_KEY = "uid";

    /**
     * Takes the class name from Object.toString's "package.Class@hash" form, between the last '.'
     * and the first '@'; for example "com.a.ChatActivity@1f2e" gives "ChatActivity".
     */
    protected String getActivityName(Activity activity) {
        String name = activity.toString();
        return name.substring(name.lastIndexOf(".")+ 1, name.indexOf("@"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A fast press is consumed, so no child view sees it. The timer is moved forward here too,
        // so a quick burst of taps is dropped until 200 ms pass with no touch-down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Elapsed time in the range 0 to 200 ms counts as fast and leaves lastClickTime as it is. For
     * example, with last at 1000 and now 1150, the gap is 150, so it returns true; at 1300 it
     * returns false and stores 1300. A negative gap, from a clock that moved back, counts as not
     * fast.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // 距上次点击不超过200毫秒视为快速点击
        if (0 <= timeD && timeD <= 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Activity的状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper tintManager = new StatusBarHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.compat_status_bar_tint);
        }
        ActivityStack.addActivity(this);
        // Starting from 0 means the first press after creation is never treated as fast.
        lastClickTime = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(MainActivity.instance != null) {
            if(MainActivity.instance.socketClient == null) {
                SharedPrefs.savePref(MainActivity.instance, "status", "0");
                LogUtils.logInfo("MainActivity.mContext.user == null");
                MainActivity.instance.createSocketClient();
                // This relies on createSocketClient having assigned socketClient. The "status"
                // pref is set to "0" just before, and GameHallActivity.requestRooms sends nothing
                // until it reads "1".
                MainActivity.instance.socketClient.open(false);
            }
        }
    }
}
