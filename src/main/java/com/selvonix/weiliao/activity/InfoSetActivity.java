/*
 * Lets the user edit one friend's remark and two per-friend switches, then post them over HTTP or
 * delete the friend over the socket. onCreate reads the look-zone answer into fields and shows
 * them, and only then attaches the check listeners. changed() compares hasChanges and the trimmed
 * remark against what was loaded, and both back paths use it to decide whether to ask about saving
 * first. The delete button opens a confirm dialog kept in deleteDialog, and sendAddFriend builds
 * the friend packet from the stored login prefs. onResume points the shared socket client at
 * socketListener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友设置: remark, "不接收消息" (forbid) and blacklist (be_forbid) switches, and deleting the
 * friend. Opened with look_user_id, username and result (the look-zone answer).
 */
public class InfoSetActivity extends BaseActivity implements View.OnClickListener {

    String userId;
    String userName;
    String nickName;
    String portrait;
    /**
     * Kept as the "0"/"1" strings the server sends; it stays "0" when the answer lacks forbid or
     * gives it empty, and saveSettings posts it as it stands.
     */
    String forbidState = "0";
    String beForbidState = "0";
    /**
     * Nothing in this class's own methods sets it; changed() ORs it with the remark comparison, so
     * a raised flag alone makes both back paths ask about saving.
     */
    boolean hasChanges;
    /**
     * Held in a field, unlike the back-key dialogs, because its yes and no listeners are given
     * only the activity and must reach the dialog through it after onClick returns.
     */
    Dialog deleteDialog;
    MyHandler handler = new DeleteResultHandler(this, this);
    /**
     * The remark as loaded; changed() compares the trimmed edit text with it, so it is set before
     * remarkEdit is filled.
     */
    private String remark = "";
    private EditText remarkEdit;
    private ISocketResponse socketListener = new InfoSetSocketListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_set);

        userId = getIntent().getStringExtra("look_user_id");
        userName = getIntent().getStringExtra("username");
        try {
            // A parse error or missing data is caught with no message, leaving the defaults:
            // remark "", both switches "0", and nickName and portrait null.
            JSONObject data = new JSONObject(getIntent().getStringExtra("result")).getJSONObject("data");
            nickName = data.optString("nick_name");
            portrait = data.optString("portrait");
            remark = data.optString("remark");
            // Only an empty username extra is replaced from the answer; a missing extra stays
            // null, because "".equals(null) is false.
            if ("".equals(userName)) {
                userName = data.optString("username");
            }
            // optString gives "" for a missing key, so an absent or empty forbid keeps the "0"
            // default; forbid "1" ticks the box below.
            if (!"".equals(data.optString("forbid"))) {
                forbidState = data.optString("forbid");
            }
            if (!"".equals(data.optString("be_forbid"))) {
                beForbidState = data.optString("be_forbid");
            }
        } catch (JSONException | NullPointerException e) {
        }

        ((TextView) findViewById(R.id.info_set_name)).setText(nickName);
        remarkEdit = (EditText) findViewById(R.id.info_set_remark);
        remarkEdit.setText(remark);
        CheckBox forbidBox = (CheckBox) findViewById(R.id.info_set_forbid);
        CheckBox beForbidBox = (CheckBox) findViewById(R.id.info_set_be_forbid);
        // The stored states are shown before the listeners are set, so showing them is no change.
        forbidBox.setChecked("1".equals(forbidState));
        beForbidBox.setChecked("1".equals(beForbidState));
        forbidBox.setOnCheckedChangeListener(new MuteCheckChangeListener(this));
        beForbidBox.setOnCheckedChangeListener(new BlacklistCheckChangeListener(this));

        findViewById(R.id.info_set_back).setOnClickListener(this);
        findViewById(R.id.info_set_save).setOnClickListener(this);
        findViewById(R.id.info_set_delete).setOnClickListener(this);
    }

    /**
     * Friend packet (20021) from me to the given user; type "2" deletes the friendship.
     */
    void sendAddFriend(String user, String nick, String portrait, String uid, String type) {
        // The sender fields come from the stored login prefs and the receiver fields from the
        // arguments.
        Packet packet = new Packet();
        packet.pack(PacketBuilder.buildFriendTextPacket(this,
                SharedPrefs.getString(this, "uid"), SharedPrefs.getString(this, "mobile"),
                SharedPrefs.getString(this, "portrait"), SharedPrefs.getString(this, "nick_name"),
                uid, user, portrait, nick, type));
        // With no MainActivity or socket client the packet is simply not sent, and nothing tells
        // the user.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.send(packet);
        }
    }

    /**
     * Posts the remark and both switches; SaveInfoResponseHandler finishes on success.
     */
    void saveSettings() {
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        params.put("friend_id", userId);
        // Trimmed the same way as in changed(), so surrounding spaces alone never count as an edit
        // or reach the server.
        params.put("remark", remarkEdit.getText().toString().trim());
        params.put("forbid", forbidState);
        params.put("be_forbid", beForbidState);
        new AsyncHttpClient().post(ApiConfig.addFriendRemark, params, new SaveInfoResponseHandler(this));
    }

    private boolean changed() {
        // True if hasChanges is set or the trimmed text differs from the loaded remark; loaded
        // "Tom" and edited "Tom " gives false.
        return hasChanges || !remark.equals(remarkEdit.getText().toString().trim());
    }

    private Dialog confirmDialog(String text) {
        // Builds the dialog but does not show it; callers attach the yes and no listeners through
        // the layout's ids and then call show().
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog3);
        dialog.setContentView(R.layout.dialog_info_set_confirm);
        ((TextView) dialog.findViewById(R.id.info_set_dialog_text)).setText(text);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_set_back:
                // Same check as onBackPressed, so with nothing changed both the title back button
                // and the back key finish without asking.
                if (changed()) {
                    Dialog dialog = confirmDialog("是否保存修改？");
                    dialog.findViewById(R.id.info_set_dialog_yes).setOnClickListener(new DismissAndRefreshClickListener(this, dialog));
                    dialog.findViewById(R.id.info_set_dialog_no).setOnClickListener(new DismissDialogClickListener3(this, dialog));
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.info_set_save:
                saveSettings();
                break;
            case R.id.info_set_delete:
                // Each press builds a new dialog and replaces the field, so its listeners reach
                // the one now shown.
                deleteDialog = confirmDialog("确定删除该好友？");
                deleteDialog.findViewById(R.id.info_set_dialog_yes).setOnClickListener(new DeleteClickListener(this));
                deleteDialog.findViewById(R.id.info_set_dialog_no).setOnClickListener(new DismissPopupClickListener(this));
                deleteDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (changed()) {
            Dialog dialog = confirmDialog("是否保存修改？");
            dialog.findViewById(R.id.info_set_dialog_yes).setOnClickListener(new DismissAndRefreshClickListener2(this, dialog));
            dialog.findViewById(R.id.info_set_dialog_no).setOnClickListener(new DismissDialogClickListener4(this, dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            // Done on every resume so that incoming packets reach this screen's listener after
            // another screen has taken the socket client.
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
