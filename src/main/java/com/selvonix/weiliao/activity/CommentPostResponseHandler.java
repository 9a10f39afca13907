/*
 * Handles the HTTP reply to a topic comment sent by CommentSendClickListener. On status "200" it
 * notifies the topic's author over the main socket, increments the topic's comment count, clears
 * the input and posts message 3 to the detail screen's handler. Any other status shows a failure
 * toast. If the detail activity is finishing, none of this happens, although the catch block's
 * toast is still shown.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CommentPostResponseHandler extends AsyncHttpResponseHandler {

    private final CommentSendClickListener owner;

    CommentPostResponseHandler(CommentSendClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The body is decoded as UTF-8 before JSON parsing. An unparsable body lands in the
            // catch and shows the failure toast.
            String responseStr = new String(responseBody, "utf-8");
            LogUtils.logError("commen" + responseStr);
            JSONObject object = new JSONObject(responseStr);
            String status = object.optString("status");

            if (!owner.activity.isFinishing()) {
                if ("200".equals(status)) {
                    // The socket notice is skipped if the main screen or its socket client is
                    // absent, but the count and input still update.
                    if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                        // throws when the response has no "data" object
                        object.getJSONObject("data");
                        Packet packet = new Packet();
                        // The packet carries the topic author's uid, the local uid from
                        // preferences and the listener's extra value.
                        packet.pack(PacketBuilder.buildGameLoopTextPacket(owner.activity.topic.getUser().getUid(), SharedPrefs.getString(owner.activity, "uid"), owner.extra));
                        MainActivity.instance.socketClient.send(packet);
                    }

                    // comment_count is a decimal string, so "7" becomes "8". A non-numeric value
                    // throws NumberFormatException, which reaches the catch after the socket
                    // packet may already have been sent.
                    int commentCount = Integer.parseInt(owner.activity.topic.getComment_count());
                    owner.activity.topic.setComment_count(String.valueOf(commentCount + 1));
                    owner.activity.commentInput.setText("");
                    owner.activity.handler.sendEmptyMessage(3);
                } else {
                    MToast.show(owner.activity, "评论失败", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            MToast.show(owner.activity, "评论失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A transport failure toasts only while the activity is still alive.
        if (!owner.activity.isFinishing()) {
            MToast.show(owner.activity, "评论失败", Toast.LENGTH_SHORT);
        }
    }
}
