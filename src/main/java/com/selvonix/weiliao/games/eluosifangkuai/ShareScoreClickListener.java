/*
 * Game-over share button: closes overDialog, asks for storage permission, saves the logo with a
 * watermark line holding the captured score, and opens the share dialog for the saved file.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.WatermarkUtils;

import java.io.File;
import java.io.IOException;

class ShareScoreClickListener implements View.OnClickListener {

    final TetrisActivity activity;
    // the final score, kept when the game-over dialog sets this listener: the score-commit reply resets TetrisActivity.totalScore to 0
    final int score = TetrisActivity.totalScore;

    ShareScoreClickListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.overDialog.dismiss();
        try {
            // The request is made on every click, before the save is attempted.
            PermissionRequester.requestStoragePermission(this.activity);
            // A failed save throws IOException, which skips showShareDialog and shows a toast
            // instead.
            File file = ImageUtils.saveBitmapToSdCard(this.activity, WatermarkUtils.addWatermark(this.activity, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_logo), null, "我在青枫游戏玩俄罗斯方块，得分" + this.score + "，\n排名世界第一，不服来挑战！"));
            this.activity.showShareDialog(file);
        } catch (IOException unused) {
            Toast.makeText(this.activity, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
        // This runs even when saving failed.
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
