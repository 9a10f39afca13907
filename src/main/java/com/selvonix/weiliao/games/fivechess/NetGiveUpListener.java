/*
 * Confirm button for giving up a networked game: it closes the dialog, sends a leave-room request
 * and an exit-game packet for the current room and game id, shows the game-over screen, then
 * finishes the activity with result code 2.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;

/**
 * 五子棋网络版 - 对话框「确定」按钮点击监听器
 *
 * 离开房间，发送退出游戏包，显示结束界面并关闭页面
 */
class NetGiveUpListener implements View.OnClickListener {
    final FiveChessNetActivity activity;
    final Dialog dialog;

    NetGiveUpListener(FiveChessNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.sendLeaveRoom();
        Packet packet = new Packet();
        // Uses MainActivity.instance for both the room name and the socket, so that instance and
        // its socket client must exist when this runs.
        packet.pack(PacketBuilder.buildExitGamePacket(activity, MainActivity.instance.roomName, FiveChessNetActivity.gameId));
        MainActivity.instance.socketClient.send(packet);
        activity.showGameOver(true);
        // The result is set before finish() so the calling activity receives code 2.
        activity.setResult(2);
        activity.finish();
    }
}
