/*
 * On click, closes the popup window and clears its content animation first, then calls shareImage
 * on the activity.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    
    ResetClickListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
        
        activity.shareImage();
    }

}
