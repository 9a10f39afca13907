/*
 * Handles the PK dialog's confirm tap. With no network it only shows a toast and leaves the dialog
 * open. Otherwise, when the stored status is "1", it packs the result of
 * PacketBuilder.buildGameFastPacket for the parent's game and sends it over MainActivity's socket
 * client; for any other status it shows a wait-for-login toast. In both status cases it then
 * closes the dialog.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.socket.util.NetworkUtil;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.ToastUtil;

class PkConfirmClickListener implements View.OnClickListener {
    final PkClickListener parent;
    final Dialog dialog;

    PkConfirmClickListener(PkClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(parent.adapter.activity)) {
            ToastUtil.showShortToast(parent.adapter.activity, "请检查网络");
        } else {
            if ("1".equals(SharedPrefs.getString(parent.adapter.activity, "status"))) {
                Packet packet = new Packet();
                packet.pack(PacketBuilder.buildGameFastPacket(parent.adapter.activity, parent.game.getGame_id(), parent.game.getGame_name(), parent.game.getLink()));
                // When MainActivity has no instance, the send is skipped silently, and the dialog
                // still closes.
                if (MainActivity.instance != null)
                    MainActivity.instance.socketClient.send(packet);
            } else {
                ToastUtil.showShortToast(parent.adapter.activity, "正在登陆中，请稍后再试！");
            }
            dialog.dismiss();
        }
    }
}
