/*
 * Handles a click in the result popup. It closes the popup window and stops the popup content's
 * animation, then asks for storage permission. It opens the share window only when the activity
 * already holds an image file, and then applies the zoom-exit and hold transition animations.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.PermissionRequester;

class CloseAndBackListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    
    CloseAndBackListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
        
        PermissionRequester.requestStoragePermission(activity);

        if (activity.imageFile != null)
            activity.showShareWindow(activity.imageFile);
        
        activity.overridePendingTransition(R.anim.pintu_game_zoom_exit, R.anim.pintu_game_hold);
    }

}
