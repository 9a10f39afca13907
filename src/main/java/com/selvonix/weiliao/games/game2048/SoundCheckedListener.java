/*
 * Persists the single-player sound switch as "1" when checked and "0" otherwise under the
 * twozerofoureight_sound preference, the same key NetSoundCheckedListener uses.
 */
package com.selvonix.weiliao.games.game2048;

import android.widget.CompoundButton;

import com.selvonix.weiliao.utils.SharedPrefs;

class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TwozerofoureightActivity activity;

    SoundCheckedListener(final TwozerofoureightActivity context) {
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
