/*
 * Builds and shares a score image: after closing the dialog it requests storage permission,
 * decodes the bundled share image, watermarks it with the current score, saves it to the SD card
 * and records the saved file in activity.imageFile before sharing it.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.WatermarkUtils;

import java.io.File;
import java.io.IOException;

class ShareImageClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;
    final Dialog dialog;

    ShareImageClickListener(FlyBirdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            PermissionRequester.requestStoragePermission(activity);
            Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.flybird_share_image);
            // The watermark sentence embeds mainView.score, so a score of 12 puts 12 into the
            // text.
            bitmap = WatermarkUtils.addWatermark(activity, bitmap, null, "我在果果游戏玩飞翔的小鸟，得分" + activity.mainView.score + "，\n排名世界第一，不服来挑战！");
            // On IOException imageFile is cleared, so an image saved before is not shared.
            File result = ImageUtils.saveBitmapToSdCard(activity, bitmap);
            this.activity.imageFile = result;
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.imageFile = null;
            // The toast tells the user the image was not saved.
            Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
        // Sharing is skipped when the image could not be saved.
        if (this.activity.imageFile != null) {
            this.activity.shareImage(this.activity.imageFile);
        }
        // The pop transition is applied whether or not the share took place.
        this.activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }
}
