/*
 * Closes the dialog and draws a caption containing elapsedSeconds as a watermark on the winner
 * background. It then saves the image and opens the share popup with the saved file. If saving
 * throws IOException, the error is logged, a short toast is shown, and no popup appears. The pop
 * transition runs either way.
 */
package com.selvonix.weiliao.games.saolei;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.WatermarkUtils;

import java.io.IOException;

class ShareClickListener implements View.OnClickListener {
    SaoLeiActivity activity;
    Dialog dialog;

    ShareClickListener(SaoLeiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // The permission request comes before the save that writes the image.
            PermissionRequester.requestStoragePermission(activity);
            activity.shareImageFile = ImageUtils.saveBitmapToSdCard(activity, WatermarkUtils.addWatermark(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_winner), null, "我在星河乐园玩扫雷，" + activity.elapsedSeconds + "秒钟胜出，\n排名世界第一，不服来挑战！"));
            activity.showSharePopup(activity.shareImageFile);
        } catch (IOException e) {
            Log.e("ShareClickListener", "Saving share image failed", e);
            Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
        activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }
}
