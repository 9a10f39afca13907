/*
 * Moves each typed socket message onto the achievement screen's UI thread by wrapping it in a
 * ShowErrorRunnable. The untyped callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class AchievementSocketResponder implements ISocketResponse {

    final AchievementActivity activity;

    AchievementSocketResponder(AchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSocketResponse(String message) {

    }

    @Override
    public void onSocketResponse(int messageType, String message) {
        activity.runOnUiThread(new ShowErrorRunnable(this, message, messageType));
    }
}
