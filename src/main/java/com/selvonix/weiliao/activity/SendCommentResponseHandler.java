/*
 * Handles the response to posting a comment. It dismisses the loading dialog, and on status "200"
 * sends a socket packet about the topic owner when the main socket client exists. It then raises
 * the topic's comment_count by one and posts code 3, which clears the input and reloads the topic.
 * A network failure, another status or any exception shows the failure toast.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class SendCommentResponseHandler extends AsyncHttpResponseHandler {

    final SendCommentClickListener sendListener;
    final MDialog dialog;

    SendCommentResponseHandler(SendCommentClickListener sendCommentClickListener, MDialog dialog) {
        this.sendListener = sendCommentClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        MToast.show(sendListener.detailActivity, "评论失败", Toast.LENGTH_SHORT);
        // The dialog is dismissed only while the activity is still running.
        if (!sendListener.detailActivity.isFinishing())
            dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!sendListener.detailActivity.isFinishing())
                dialog.dismiss();
            String result = new String(responseBody, "utf-8");
            LogUtils.logError("comment:" + result);
            JSONObject json = new JSONObject(result);
            if ("200".equals(json.optString("status"))) {
                // With no MainActivity instance or no socket client the packet is skipped, and the
                // comment count is still raised.
                if (MainActivity.instance != null) {
                    if (MainActivity.instance.socketClient != null) {
                        json.getJSONObject("data");
                        Packet packet = new Packet();
                        // The topic owner's uid fills the first and third arguments, and the
                        // current user's uid from SharedPrefs the second.
                        packet.pack(PacketBuilder.buildGameLoopTextPacket(sendListener.detailActivity.topic.getUser().getUid(), SharedPrefs.getString(sendListener.detailActivity, "uid"), sendListener.detailActivity.topic.getUser().getUid()));
                        MainActivity.instance.socketClient.send(packet);
                    }
                }
                //修改评论数
                int count = Integer.parseInt(sendListener.detailActivity.topic.getComment_count());
                // The new count is derived from the stored string, for example "7" becomes "8". A
                // non-numeric comment_count throws and lands in the catch as a failure toast, even
                // though the comment was accepted.
                sendListener.detailActivity.topic.setComment_count(String.valueOf((count + 1)));
                // Code 3 reloads the topic, so the server's own count then replaces this local
                // one.
                sendListener.detailActivity.handler.sendEmptyMessage(3);
            } else {
                MToast.show(sendListener.detailActivity, "评论失败", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            MToast.show(sendListener.detailActivity, "评论失败", Toast.LENGTH_SHORT);
        }
    }
}
