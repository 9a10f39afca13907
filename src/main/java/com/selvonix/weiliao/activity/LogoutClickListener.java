/*
 * Logs the user out from the settings screen. It closes the confirmation dialog, clears the push
 * aliases and marks the saved state as logged out with an empty password. It then sends a uid
 * query packet over MainActivity's socket and closes that socket, removes the saved uid, refreshes
 * MainActivity's user display and opens LoginActivity. It reads the static fields
 * SettingActivity.instance and MainActivity.instance, so both activities must have set them first.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.PushRegister;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.yunba.YunBaHelper;

class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final Dialog dialog;

    LogoutClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before anything that can throw, so it closes even when a later
        // step fails.
        dialog.dismiss();
        // Push and socket failures are ignored so the local logout steps still run.
        try {
            try {
                PushRegister.register("", activity);
                YunBaHelper.setAlias(activity, "");
            } catch (Exception ignored) {
            }
            // The status "0" and an empty password are stored before any network work, so a socket
            // failure still leaves the saved state logged out.
            SharedPrefs.savePref(activity, "status", "0");
            SharedPrefs.savePref(activity, "pwd", "");
            activity.logoutButton.setVisibility(View.GONE);

            try {
                Packet sendPacket = new Packet();
                sendPacket.pack(PacketBuilder.buildUidQueryPacket(SettingActivity.instance));
                // With no socket client the packet is built but neither sent nor closed; the send
                // comes before close so the query leaves on the open connection.
                if (MainActivity.instance.socketClient != null) {
                    MainActivity.instance.socketClient.send(sendPacket);
                    MainActivity.instance.socketClient.close();
                }
            } catch (Exception ignored) {
            }
            // If MainActivity.instance is null, the NullPointerException at the socket check is
            // swallowed by the inner catch, but the one at refreshUserUi reaches the outer catch,
            // which skips opening LoginActivity.
            SharedPrefs.remove(activity, "uid");
            MainActivity.instance.refreshUserUi();

            Intent intent = new Intent(activity, LoginActivity.class);
            // Started for a result with request code 0, and the slide-out and fade animation is
            // applied to this transition.
            activity.startActivityForResult(intent, 0);
            activity.overridePendingTransition(R.anim.slide_out_bottom,
                    R.anim.anim_activity_fade_out);
        } catch (Exception ignored) {
        }
    }
}
