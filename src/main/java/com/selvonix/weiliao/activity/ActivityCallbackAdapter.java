package com.selvonix.weiliao.activity;

/**
 * Passes the screen state on to MainActivity.
 */
class ActivityCallbackAdapter implements ActivityCallback {
    final MainActivity activity;

    ActivityCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.markScreenOn();
    }

    @Override
    public void onStop() {
        activity.markScreenOff();
    }
}
