/*
 * Hides the room screen's loading dialog only while it is showing and the activity is not
 * finishing. loadingDialog must be non-null when this runs.
 */
package com.selvonix.weiliao.activity;

class HideLoadingRunnable implements Runnable {

    private final ChooseRoomActivity activity;

    HideLoadingRunnable(ChooseRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.hide();
        }
    }
}
