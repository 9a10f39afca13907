/*
 * Share button on the game-over dialog: it closes the dialog, asks for storage permission, stamps
 * a caption with the winning time onto a bundled image, saves it to external storage and passes
 * the saved file to the activity's share method. A save failure is reported with a toast, and the
 * page transition animation runs in both cases.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageUtils;
import com.selvonix.weiliao.utils.PermissionRequester;
import com.selvonix.weiliao.utils.WatermarkUtils;

import java.io.IOException;

/**
 * 五子棋游戏主活动 - 分享图片按钮监听器
 *
 * 关闭对话框，生成带文字的分享图片并分享
 */
class FiveChessShareImageListener implements View.OnClickListener {
    final FiveChessGameHandler outer;
    final Dialog dialog;
    /**
     * Winning time captured when the dialog was built, unaffected by later resets of
     * elapsedSeconds.
     */
    final int seconds;

    FiveChessShareImageListener(FiveChessGameHandler handler, Dialog dialog, int seconds) {
        this.outer = handler;
        this.dialog = dialog;
        this.seconds = seconds;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            PermissionRequester.requestStoragePermission(outer.activity);
            // The saved file is stored on the activity before sharing; an IOException from saving
            // skips shareImage and shows the save-failure toast.
            outer.activity.shareImageFile = ImageUtils.saveBitmapToSdCard(
                    outer.activity,
                    WatermarkUtils.addWatermark(outer.activity,
                            BitmapFactory.decodeResource(outer.activity.getResources(), R.mipmap.fivechess_share_image),
                            null,
                            "我在星河乐园玩五子棋，" + seconds + "秒钟胜出，\n排名世界第一，不服来挑战！"
                    )
            );
            outer.activity.shareImage(outer.activity.shareImageFile);
        } catch (IOException e) {
            Toast.makeText(outer.activity, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
        outer.activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }
}
