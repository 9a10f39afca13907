/*
 * Counts elapsed game seconds on the Timer thread and tells the activity's handler after each
 * tick.
 */
package com.selvonix.weiliao.games.saolei;

import java.util.TimerTask;

class ClockTask extends TimerTask {

  final SaoLeiActivity activity;

  ClockTask(SaoLeiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // This write happens on the Timer thread, and the handler message that follows carries the
    // update to the UI thread.
    activity.elapsedSeconds++;
    activity.timerHandler.sendEmptyMessage(1);

  }
}
