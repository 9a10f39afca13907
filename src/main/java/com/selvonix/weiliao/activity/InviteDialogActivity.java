/*
 * Shows one game invitation in a dialog-style screen where the user can ignore it, accept it, or
 * switch the invitation block. onCreate parses the "data" extra first and finishes at once if it
 * is missing or not JSON, before any view reads the invitation. The name and game fields pass
 * through StringCodec.decodeUnicode before they are shown. Accepting builds a join packet from the
 * invitation's room fields and the user's stored nickname and level, sends it over MainActivity's
 * socket client when one exists, and closes the screen either way.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK邀请 dialog, opened by InviteReceiver with "data" = the 20018 invitation. Accepting sends the
 * join packet (20003); MainActivity opens the room when the join answer comes. The switch blocks
 * further invitations.
 */
public class InviteDialogActivity extends BaseActivity {

    View rootLayout;
    ImageView inviteSwitch;
    private JSONObject invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = getLayoutInflater().inflate(R.layout.activity_invite_dialog, null);
        setContentView(rootLayout);
        // The whole root gets a touch listener and the content box its own click listener, so
        // touches on the box are handled apart from touches around it.
        rootLayout.setOnTouchListener(new OutsideTouchFinishListener(this));
        rootLayout.findViewById(R.id.rl_dialog_content).setOnClickListener(new NoOpClickListener(this));

        try {
            invitation = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException | NullPointerException e) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.invite_nick)).setText(StringCodec.decodeUnicode(invitation.optString("user_name")));
        ((TextView) findViewById(R.id.invite_game)).setText("邀请你玩 " + StringCodec.decodeUnicode(invitation.optString("game_name")));
        ImageLoaderHelper.getImageLoader(this).displayImage(invitation.optString("portrait"),
                (ImageView) findViewById(R.id.invite_portrait), ImageLoaderHelper.getPortraitOptions());

        inviteSwitch = (ImageView) findViewById(R.id.invite_switch);
        // The icon follows the app-wide MyApp.isInviteBlocked flag, so every invitation dialog
        // shows the same state.
        inviteSwitch.setImageResource(MyApp.isInviteBlocked ? R.drawable.invite_switch_close : R.drawable.invite_switch_open);
        inviteSwitch.setOnClickListener(new ToggleImageClickListener(this));
        findViewById(R.id.invite_ignore).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.invite_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptInvitation();
            }
        });
    }

    private void acceptInvitation() {
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildAddGamePacket(this,
                invitation.optString("house_owner_uid"), invitation.optString("game_id"),
                invitation.optString("room_name"), StringCodec.decodeUnicode(invitation.optString("game_name")),
                SharedPrefs.getString(this, "nick_name"), SharedPrefs.getString(this, "level"), "1",
                invitation.optString("game_url")));
        // With no live socket client the packet is dropped but the dialog still closes, so the
        // acceptance has no effect.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.send(packet);
        }
        finish();
    }
}
