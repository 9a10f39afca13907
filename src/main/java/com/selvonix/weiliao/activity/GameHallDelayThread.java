/*
 * Thread that sleeps for one second and then ends; an interrupt during the sleep only prints the
 * stack trace.
 */
package com.selvonix.weiliao.activity;

class GameHallDelayThread extends Thread {
    final GameHallActivity activity;

    GameHallDelayThread(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
