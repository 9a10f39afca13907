/*
 * Checking the toggle hides the net activity's puzzle layout and shows the preview image;
 * unchecking restores the layout and hides the preview, so exactly one of the two stays visible.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;
import android.widget.CompoundButton;

class ToggleVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final PuzzleImgNetActivity activity;
    
    ToggleVisibilityListener(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.puzzleLayout.setVisibility(View.GONE);
            activity.previewImage.setVisibility(View.VISIBLE);
        } else {
            activity.puzzleLayout.setVisibility(View.VISIBLE);
            activity.previewImage.setVisibility(View.GONE);
        }
    }

}
