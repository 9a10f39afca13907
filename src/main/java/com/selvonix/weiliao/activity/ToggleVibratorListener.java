/*
 * Saves the message-vibration switch under key news_vibrator as the string "1" when checked and
 * "0" when unchecked, written on every change.
 */
package com.selvonix.weiliao.activity;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class ToggleVibratorListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    ToggleVibratorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SharedPrefs.savePref(activity, "news_vibrator", "1");
        } else {
            SharedPrefs.savePref(activity, "news_vibrator", "0");
        }
    }
}
