/*
 * Saves the danmu switch under key is_danmu as the string "1" when checked and "0" when unchecked,
 * so readers must compare these strings rather than booleans.
 */
package com.selvonix.weiliao.activity;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class ToggleDanmuListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    ToggleDanmuListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SharedPrefs.savePref(activity, "is_danmu", "1");
        } else {
            SharedPrefs.savePref(activity, "is_danmu", "0");
        }
    }
}
