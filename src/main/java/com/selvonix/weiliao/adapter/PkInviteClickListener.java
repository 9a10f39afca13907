/*
 * Handles the PK dialog's invite tap. With no network it only shows a toast and keeps the dialog
 * open. With network and stored status "1", it packs the result of
 * PacketBuilder.buildCreateRoomPacket for the parent's game and sends it through MainActivity's
 * socket client if an instance exists. Any other status shows a wait-for-login toast. In either
 * status case the dialog is then dismissed.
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

class PkInviteClickListener implements View.OnClickListener {
    final PkClickListener parent;
    final Dialog dialog;

    PkInviteClickListener(PkClickListener parent, Dialog dialog) {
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
                // The stored nick_name fills both of the first two name arguments; the game's
                // name, link and id, the stored level and the fixed strings "3", "1", "180" and
                // empty are passed unchanged.
                packet.pack(PacketBuilder.buildCreateRoomPacket(parent.adapter.activity, SharedPrefs.getString(parent.adapter.activity, "nick_name"), SharedPrefs.getString(parent.adapter.activity, "nick_name"), parent.game.getGame_name(), parent.game.getLink(), parent.game.getGame_id(), "3", "1", SharedPrefs.getString(parent.adapter.activity, "level"), "180", ""));
                if (MainActivity.instance != null)
                    MainActivity.instance.socketClient.send(packet);
            } else {
                ToastUtil.showShortToast(parent.adapter.activity, "正在登陆中，请稍后再试！");
            }
            dialog.dismiss();
        }
    }
}
