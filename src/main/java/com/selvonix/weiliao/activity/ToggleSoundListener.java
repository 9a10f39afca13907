/*
 * Saves the sound switch under key is_sound as the string "1" or "0", written on every change of
 * the checked state, so readers compare strings rather than booleans.
 */
package com.selvonix.weiliao.activity;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class ToggleSoundListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    ToggleSoundListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 开启声音
            SharedPrefs.savePref(activity, "is_sound", "1");
        } else {
            // 关闭声音
            SharedPrefs.savePref(activity, "is_sound", "0");
        }
    }
}
