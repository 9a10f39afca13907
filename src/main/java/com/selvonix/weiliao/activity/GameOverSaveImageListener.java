/*
 * Click listener that requests storage permission, saves a screenshot of the activity's rootView
 * through ScreenshotCache, and shows the share popup for the returned file. The three steps run in
 * order within the same click.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.ScreenshotCache;

import java.io.File;

class GameOverSaveImageListener implements View.OnClickListener {
    final GameOverActivity activity;

    GameOverSaveImageListener(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onClick(View view) {
        PermissionRequester.requestStoragePermission(this.activity);
        File f = ScreenshotCache.saveScreenshot(this.activity, this.activity, this.activity.rootView);
        this.activity.showSharePopup(f);
    }
}
