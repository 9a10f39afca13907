/*
 * Share button handler that closes the dialog, requests storage permission, draws the current
 * score text as a watermark on the icon_bg drawable, saves it as the activity's shareImage and
 * opens the share dialog with it. A failed save is logged and reported with a short toast instead.
 * The activity transition is overridden on both paths.
 */
package com.selvonix.weiliao.games.game2048;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.WatermarkUtils;
import com.selvonix.weiliao.utils.PermissionRequester;

import java.io.IOException;

class ShareClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;
    final Dialog dialog;

    ShareClickListener(final TwozerofoureightActivity context, final Dialog dialog) {
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        try {
            PermissionRequester.requestStoragePermission(activity);
            // The score is read at click time, so the text shows whatever activity.score holds
            // when the button is pressed.
            activity.shareImage = ImageUtils.saveBitmapToSdCard(
                    activity,
                    WatermarkUtils.addWatermark(
                            activity,
                            BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_bg),
                            null,
                            "我在胡巴游戏玩2048，得分" + activity.score + "，\n排名世界第一，不服来挑战！"));

            // Skipped when saving throws, so no share dialog appears after a failed save.
            activity.showShareDialog(activity.shareImage);
        } catch (IOException e) {
            Log.e("ShareClickListener", "Failed to save share image", e);
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
        activity.overridePendingTransition(R.anim.zoom_x_enter, R.anim.zoom_x_exit);
    }
}
