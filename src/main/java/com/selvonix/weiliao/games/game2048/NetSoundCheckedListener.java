/*
 * Saves the network game's sound toggle as "1" or "0" under the twozerofoureight_sound preference
 * key, the same key SoundCheckedListener writes, so both modes share one setting.
 */
package com.selvonix.weiliao.games.game2048;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class NetSoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TwozerofoureightNetActivity activity;

    NetSoundCheckedListener(final TwozerofoureightNetActivity context) {
        this.activity = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPrefs.putString(activity, "twozerofoureight_sound", "1");
        } else {
            SharedPrefs.putString(activity, "twozerofoureight_sound", "0");
        }
    }
}
