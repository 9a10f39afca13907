/*
 * Opens the PK dialog for a game row when the stored status is "1"; otherwise it starts the login
 * action for a result. Before showing the dialog, it copies the game's id, image, name and link
 * and the stored uid into fields of MainActivity.instance. It then wires the dialog's confirm,
 * invite and close views to PkConfirmClickListener, PkInviteClickListener and
 * DialogDismissClickListener, each holding this listener and the same dialog.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;

class PkClickListener implements View.OnClickListener {
    final GameCollectAdapter2 adapter;
    final MyGameName game;

    PkClickListener(GameCollectAdapter2 adapter, MyGameName game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        // Only a logged-in user gets the PK dialog; everyone else is sent to login.
        if ("1".equals(SharedPrefs.getString(adapter.activity, "status"))) {
            // MainActivity.instance is dereferenced here with no null check, so it must exist when
            // this branch runs.
            MainActivity.instance.gameId = game.getGame_id();
            MainActivity.instance.pendingText = game.getImage();
            MainActivity.instance.gameName = game.getGame_name();
            MainActivity.instance.gameUrl = game.getLink();
            // roomName takes the stored uid.
            MainActivity.instance.roomName = SharedPrefs.getString(adapter.activity, "uid");

            final Dialog dialog = GetWidget.pkDialog(adapter.activity);
            TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
            tv_confirm.setOnClickListener(new PkConfirmClickListener(this, dialog));

            TextView tv_invite = dialog.findViewById(R.id.tv_invite);
            tv_invite.setOnClickListener(new PkInviteClickListener(this, dialog));

            RelativeLayout rlGoBack = dialog.findViewById(R.id.rl_close);
            rlGoBack.setOnClickListener(new DialogDismissClickListener(this, dialog));

            dialog.show();
        } else {
            Intent intent = new Intent("com.selvonix.weiliao.ACTION_LOGIN");
            adapter.activity.startActivityForResult(intent, 0);
        }
    }
}
