/*
 * Clears cached files plus the image loader's memory and disc caches when the settings dialog's
 * confirm view is tapped, then shows the new cache size and gives MainActivity fresh message,
 * world, room and session DAOs. All four DAOs share one database name. An empty stored "uid"
 * selects a fixed default name; otherwise the uid is appended to a prefix, so uid "42" gives
 * "huba_42".
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.database.MsgDao;
import com.selvonix.weiliao.database.RoomMsgDao;
import com.selvonix.weiliao.database.SessionDao;
import com.selvonix.weiliao.database.WorldMsgDao;
import com.selvonix.weiliao.utils.CacheUtil;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    ClearCacheClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // hide, unlike dismiss, keeps the Dialog instance so it can be shown again.
        dialog.hide();
        CacheUtil.clearCache(SettingActivity.instance);
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        // The size is read after both caches are cleared, so the label shows what remains.
        activity.cacheSizeText.setText(CacheUtil.getCacheSize(activity));
        String dbName = "";
        // SharedPrefs is read twice, once for the test and once to build the name.
        if ("".equals(SharedPrefs.getString(activity, "uid"))) {
            dbName = "huba_weiliao";
        } else {
            dbName = "huba_" + SharedPrefs.getString(activity, "uid");
        }
        MainActivity.instance.setMessageStore(new MsgDao(activity, dbName));
        MainActivity.instance.setWorldMsgStore(new WorldMsgDao(activity, dbName));
        MainActivity.instance.setRoomMsgStore(new RoomMsgDao(activity, dbName));
        MainActivity.instance.setSessionStore(new SessionDao(activity, dbName));
    }
}
