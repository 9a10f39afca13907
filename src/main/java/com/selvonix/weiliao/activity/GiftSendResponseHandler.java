/*
 * Reports the outcome of a send-gift request by updating GiftActivity's balances and routing the
 * gift into chat. It reads the recipient fields, propList, storeGoods, shouldRefresh and isChat
 * from the activity. It uses MainActivity.instance to store the message, update the session and
 * send over the socket, with MyApp.msgList as the shared in-memory message list. The steps run in
 * a fixed order: balances and prefs, then the stored message, session, list entry and socket
 * packet, then returning to or opening a chat. The low-balance case hands control to
 * BalanceDialogCancelListener and RechargeClickListener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.model.Msg;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the send-gift result. On status 200 it updates the balances, stores the gift as a chat
 * message and sends it on the socket, then returns to the chat or opens one. On 422 it shows a
 * recharge prompt or the server's info. Failures are dropped; exceptions are logged and shown as a
 * short message.
 */
class GiftSendResponseHandler extends AsyncHttpResponseHandler {
    final GiftActivity activity;
    /**
     * giftName, giftImage and count go into the stored message unchanged. count must also parse as
     * an int for the barrage checks below.
     */
    final String giftName;
    final String giftImage;
    final String count;
    /**
     * buyMode is compared with "2" for a barrage in the chat branch. position indexes
     * activity.propList for the item's diamond price and name, so the list must still hold the
     * same item.
     */
    final String buyMode;
    final int position;

    GiftSendResponseHandler(GiftActivity activity, String giftName, String giftImage, String count, String buyMode, int position) {
        super();
        this.activity = activity;
        this.giftName = giftName;
        this.giftImage = giftImage;
        this.count = count;
        this.buyMode = buyMode;
        this.position = position;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response,
                          Throwable throwable) {

    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] responseBody) {
        try {
            // A null body or invalid JSON throws here and ends in the catch toast.
            String response = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(response);
            if (object.optInt("status") == 200) {
                // optInt gives 0 for a missing field, so a reply without balances shows "0". Both
                // values are also saved to prefs under "diamond" and "points".
                String points = object.getJSONObject("data")
                        .optInt("points") + "";
                String diamond = object.getJSONObject("data")
                        .optInt("diamond") + "";
                activity.pointsText.setText(points);
                activity.diamondText.setText(diamond);
                SharedPrefs.savePref(
                        activity.getApplicationContext(),
                        "diamond", diamond);
                SharedPrefs.savePref(
                        activity.getApplicationContext(),
                        "points", points);
                // The sender fields are the signed-in user's profile values kept in prefs.
                String from_uid = SharedPrefs.getStringOrDefault(
                        activity.getApplicationContext(), "uid");
                String from_mobile = SharedPrefs
                        .getStringOrDefault(
                                activity.getApplicationContext(),
                                "mobile");
                String from_nick_name = SharedPrefs
                        .getStringOrDefault(
                                activity.getApplicationContext(),
                                "nick_name");
                String from_portrait = SharedPrefs
                        .getStringOrDefault(
                                activity.getApplicationContext(),
                                "portrait");
                String to_uid = activity.sendUserId;
                String to_username = activity.toUserName;
                String to_nickname = activity.toNickName;
                String to_portrait = activity.toPortrait;
                // The game fields stay empty for a gift. msg_type is "4", the same type passed to
                // saveSession below.
                String game_id = "";
                String game_icon = "";
                String game_name = "";
                String game_url = "";
                String gift_name = giftName;
                String gift_image = giftImage;
                String gift_num = count;
                String msg_type = "4";
                // msg_id joins the sender uid with the current epoch milliseconds as text.
                // Example: uid "42" at time t gives "42" followed by the digits of t.
                String msg_id = from_uid
                        + new Date().getTime();
                String msg_status = "1";
                String is_click = "1";
                String is_read = "1";
                String msg_content = "[送礼]";
                String msg_tip = "";
                String msg_time = "";
                // Depends on MainActivity.instance being set. A null throws here and goes to the
                // catch, so no message is stored or sent.
                Msg saveMsg = MainActivity.instance
                        .buildAndStoreMessage(from_uid,
                                from_mobile, from_nick_name,
                                from_portrait, to_uid,
                                to_username,
                                to_nickname, to_portrait,
                                game_id, game_icon, game_name,
                                game_url, gift_name,
                                gift_image, gift_num,
                                msg_type, msg_id, msg_status,
                                is_click, is_read,
                                msg_content, msg_tip,
                                msg_time);
                // The session summary uses the stored message's content.
                MainActivity.instance.saveSession(to_uid,
                        to_username, to_nickname,
                        to_portrait, "0", "4",
                        saveMsg.getsMsgContent(), "");
                // The stored message is also appended to the shared in-memory MyApp.msgList.
                List<Msg> msList = MyApp.msgList;
                msList.add(saveMsg);
                Packet pk = new Packet();
                // The packet is built from the stored Msg's getters, so what is sent matches what
                // was stored and listed.
                pk.pack(PacketBuilder
                        .buildChatFriendTextPacket(
                                activity.getApplicationContext(),
                                saveMsg.getsFromUid(),
                                saveMsg.getsFromUserName(),
                                saveMsg.getsFromPortrait(),
                                saveMsg.getsFromNickName(),
                                saveMsg.getsToUid(),
                                saveMsg.getsToUserName(),
                                saveMsg.getsToPortrait(),
                                saveMsg.getsToNickName(),
                                saveMsg.getsMsgType(),
                                saveMsg.getsMsgMsgID(),
                                saveMsg.getsMsgContent(),
                                saveMsg.getsGiftName(),
                                saveMsg.getsGiftUrl(),
                                saveMsg.getsGiftNum(),
                                saveMsg.getsGameId(),
                                saveMsg.getsGameName(),
                                saveMsg.getsGameUrl(),
                                saveMsg.getsGameIconUrl()));
                // A null socketClient throws here and reaches the catch after the balances,
                // message and session have already been saved.
                MainActivity.instance.socketClient.send(pk);
                // isChat equal to "isChat" means this screen returns to an existing chat with
                // result 996. Otherwise ChatActivity is opened with the recipient and barrage
                // extras. isChat must not be null.
                if (activity.isChat.equals("isChat")) {

                    // A barrage needs buy mode "2" and diamond × count at or above the threshold. For
                    // example, 50 × 3 = 150 meets a threshold of 150.
                    if (buyMode.equals("2")
                            && Integer.parseInt(activity.propList
                            .get(position).getDiamond())
                            * Integer.parseInt(count) >= activity.storeGoods
                            .getData()
                            .getCan_push_barrage_diamond()) {
                        // The barrage also needs the promotion checkbox on and a live MainActivity
                        // socket client. Without them the screen still finishes, but no result is
                        // set.
                        if (activity.shouldRefresh
                                && MainActivity.instance != null
                                && MainActivity.instance.socketClient != null) {
                            String content = SharedPrefs
                                    .getString(
                                            activity.getApplicationContext(),
                                            "nick_name")
                                    + "给"
                                    + activity.toNickName
                                    + "赠送了"
                                    + activity.propList
                                    .get(position)
                                    .getName()
                                    + "X" + count;
                            // The barrage text names the sender, recipient, item and count, and is
                            // encoded with StringCodec.encodeUnicode before it is passed on.
                            String giftData = StringCodec
                                    .encodeUnicode(content);
                            Intent intent = new Intent();
                            intent.putExtra("giftData", giftData);
                            // Result code 996 carries the encoded barrage text in the giftData
                            // extra.
                            activity.setResult(996, intent);
                        }
                    }

                    activity.finish();
                } else {
                    Intent intent = new Intent(
                            activity,
                            ChatActivity.class);
                    intent.putExtra("username",
                            activity.toUserName);
                    intent.putExtra("uid",
                            activity.sendUserId);
                    intent.putExtra("nickname",
                            activity.toNickName);
                    intent.putExtra("portrait",
                            activity.toPortrait);

                    // Unlike the chat branch, this check does not look at buyMode, only at the
                    // diamond total.
                    if (Integer.parseInt(activity.propList
                            .get(position).getDiamond())
                            * Integer.parseInt(count) >= activity.storeGoods
                            .getData()
                            .getCan_push_barrage_diamond()) {
                        // If the total meets the threshold but the checkbox is off or no socket
                        // client exists, neither barrage extra is set. Below the threshold, both
                        // extras are "not".
                        if (activity.shouldRefresh
                                && MainActivity.instance != null
                                && MainActivity.instance.socketClient != null) {
                            String content = SharedPrefs
                                    .getString(
                                            activity.getApplicationContext(),
                                            "nick_name")
                                    + "给"
                                    + activity.toNickName
                                    + "赠送了"
                                    + activity.propList
                                    .get(position)
                                    .getName()
                                    + "X" + count;
                            String giftData = StringCodec
                                    .encodeUnicode(content);
                            intent.putExtra("isGiftBarrage",
                                    "isGiftBarrage");
                            intent.putExtra("barrageContent",
                                    giftData);
                        }
                    } else {
                        intent.putExtra("isGiftBarrage", "not");
                        intent.putExtra("barrageContent", "not");
                    }

                    // The "space_msg" action tags this launch, and the gift screen finishes after
                    // starting ChatActivity.
                    intent.setAction("space_msg");
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (object.optInt("status") == 422) {
                // Status 422 with error_code DIAMOND_LACK shows the balance dialog, and other 422
                // codes show the server's info text. Any other status leaves the screen as it is.
                if (object.optString("error_code").equals(
                        "DIAMOND_LACK")) {
                    final Dialog balanceDialog = GetWidget
                            .balanceDialog(activity);
                    TextView closeText = (TextView) balanceDialog
                            .findViewById(R.id.give_gift_close);
                    // Each dialog listener holds the dialog so it can dismiss it; the recharge
                    // listener also opens RechargeActivity.
                    closeText
                            .setOnClickListener(new BalanceDialogCancelListener(this, balanceDialog));

                    TextView rechargeText = (TextView) balanceDialog
                            .findViewById(R.id.balance_recharge);
                    rechargeText
                            .setOnClickListener(new RechargeClickListener(this, balanceDialog));
                    balanceDialog.show();

                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            object.optString("info").toString(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Earlier steps in the try, such as the balance and pref updates, are not undone when
            // an exception lands here.
            Log.e("GiftSendResponseHandler", "gift send result handling failed", e);
            Toast.makeText(activity.getApplicationContext(), "赠送失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
