/*
 * Menu share button: closes menuPopup and stops menuLayout's animation. It then saves the logo
 * image with a watermark line holding the score and opens the share dialog for the saved file.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.WatermarkUtils;

import java.io.File;
import java.io.IOException;

class ShareScoreAnimClickListener implements View.OnClickListener {

    final TetrisActivity activity;

    ShareScoreAnimClickListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuPopup.dismiss();
        this.activity.menuLayout.clearAnimation();
        try {
            // The score is read from the static TetrisActivity.totalScore at click time, so once a
            // score-commit reply has reset it the text shows 0. ShareScoreClickListener captures
            // the score at construction instead.
            File file = ImageUtils.saveBitmapToSdCard(this.activity, WatermarkUtils.addWatermark(this.activity, BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.icon_logo), null, "我在青枫游戏玩俄罗斯方块，得分" + TetrisActivity.totalScore + "，\n排名世界第一，不服来挑战！"));
            this.activity.showShareDialog(file);
        } catch (IOException unused) {
            // A failed save shows this toast, and the share dialog does not open.
            Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
        // This runs even when saving failed, because the IOException is caught here.
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
