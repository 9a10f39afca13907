/*
 * Dispatches WorldMsgActivity's handler messages by code after MyHandler's own handling. Code 2
 * calls refreshMessages, 3 binds or refreshes the list adapter, and 4 sends an uploaded image
 * path. Code 5 passes a WorldMsg holding only userId and isreaded "1" to updateReaded on
 * MainActivity's store. Other codes get only the superclass call.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.WorldMsgAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.WorldMsg;
import com.selvonix.weiliao.utils.LogUtils;

class WorldMsgHandler extends MyHandler {
    final WorldMsgActivity activity;

    /**
     * The first argument is the activity whose fields this handler uses; the second goes to
     * MyHandler.
     */
    WorldMsgHandler(WorldMsgActivity mainActivity, Activity activity) {
        super(activity);
        this.activity = mainActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                LogUtils.logInfo("----------------002---------------");
                // Any exception from refreshMessages is swallowed, so a failed reload does not
                // escape the handler.
                try {
                    activity.refreshMessages();
                    break;
                } catch (Exception e) {
                    break;
                }
            case 3:
                LogUtils.logInfo("----------------003---------------");
                // The adapter is created on the first code 3 and reused afterwards, because it
                // wraps the same messages list that later codes only refresh.
                if (activity.adapter == null) {
                    activity.adapter = new WorldMsgAdapter(activity, activity.messages);
                    activity.listView.setAdapter(activity.adapter);
                    break;
                }
                activity.adapter.notifyDataSetChanged();
                break;
            case 4:
                LogUtils.logInfo("----------------004---------------");
                String imagePath = (String) msg.obj;
                LogUtils.logError(imagePath);
                activity.sendImagePath(imagePath);
                break;
            case 5:
                LogUtils.logInfo("----------------005---------------");
                WorldMsg vstMsg = new WorldMsg();
                vstMsg.setMy_id(activity.userId);
                vstMsg.setIsreaded("1");
                MainActivity.instance.getWorldMsgStore().updateReaded(vstMsg);
                break;
        }
    }
}
