package com.selvonix.weiliao.games.eluosifangkuai.net;

/**
 * 从聊天页返回游戏页：等软键盘收起后在界面线程切回第一页
 *
 */
class ExitGameTask implements Runnable {
    final TetrisNetActivity activity;

    ExitGameTask(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The caller has just hidden the soft keyboard; the page switch waits for it to close.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        activity.runOnUiThread(new ResetPagerRunnable(this));
    }
}
