/*
 * Base activity whose onCreate tints the status bar with colorPrimaryDark through StatusBarHelper
 * on Android 4.4 (KitKat) and later; subclasses get this by calling super.onCreate.
 */
package com.selvonix.weiliao.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.statusbar.StatusBarHelper;

/**
 * FragmentActivity的基类
 */

public class BaseFragement extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setStatusBarTintEnabled(true);
            statusBarHelper.setStatusBarTintResource(R.color.colorPrimaryDark);
        }
    }

}
