/*
 * Takes a picture with the check-info activity's camera and its three callbacks, but only if
 * pendingCapture is still true when the task runs.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

class TakePictureTask implements Runnable {

    final CoverCheckInfoActivity activity;

    TakePictureTask(CoverCheckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pendingCapture) {
            activity.camera.takePicture(activity.shutterCallback, activity.rawPictureCallback, activity.pictureCallback);
        }
    }

}
