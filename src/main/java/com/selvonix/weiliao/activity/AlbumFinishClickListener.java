package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.view.View;

import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;

import java.util.Iterator;

class AlbumFinishClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumFinishClickListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    public void onClick(View view) {
        boolean flag = false;
        BitmapDecoder.cachedImages.clear();
        for (Iterator localIterator = AlbumActivity.pendingImages.iterator(); localIterator.hasNext(); ) {
            ImageItem localImageItem = (ImageItem) localIterator.next();
            BitmapDecoder.cachedImages.remove(localImageItem);
        }

        AlbumActivity.pendingImages.clear();
        // return to a chat, game or profile screen if one opened the album, else back to the topic editor that opened it
        boolean flag1 = false;
        Iterator iterator = ActivityStack.getActivities().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Activity stackActivity = (Activity) iterator.next();
            if (!"ChatActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"WorldMsgActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"RoomChatActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"TetrisNetActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"FiveChessNetActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"FlyBirdNetActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"TwozerofoureightNetActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"PuzzleImgNetActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"SaoLeiNetActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"NetPKGameActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"RoomActivity".equals(BaseActivity.getActivityName(stackActivity))
                    && !"PhotoWallActivity".equals(BaseActivity.getActivityName(stackActivity))) {
                if ("PersonFileActivity".equals(BaseActivity.getActivityName(stackActivity))
                        || "PhotoWallActivity".equals(BaseActivity.getActivityName(stackActivity))
                        || "EditPersonalDataActivity".equals(BaseActivity.getActivityName(stackActivity))
                        || "RegisterFinish".equals(BaseActivity.getActivityName(stackActivity))) {
                    flag = true;
                }
            } else {
                flag1 = true;
            }
        } while (true);
        if (flag1) {
            activity.finish();
            activity.overridePendingTransition(0x7f050011, 0x7f050044);
        } else if (flag) {
            activity.finish();
            activity.overridePendingTransition(0x7f050011, 0x7f050044);
        } else {
            activity.finish();
            activity.overridePendingTransition(0x7f050011, 0x7f050044);
        }
    }
}
