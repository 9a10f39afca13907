/*
 * Switches the activity between the puzzle board and the preview image. Checked hides the board
 * container and shows the preview, and unchecked does the reverse, so exactly one of the two is
 * visible after each change.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;
import android.widget.CompoundButton;

class PuzzleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PuzzleImgActivity activity;
    
    PuzzleCheckedListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.boardContainer.setVisibility(View.GONE);
            activity.previewImage.setVisibility(View.VISIBLE);
            
        }else{
            activity.boardContainer.setVisibility(View.VISIBLE);
            activity.previewImage.setVisibility(View.GONE);
        }
    }
}
