/*
 * Handles the response to toggling praise on the shown topic. After dismissing the loading dialog,
 * a "200" status sends a socket packet about the topic owner when the main socket client exists.
 * It then flips is_praise, moves good_count by one and posts code 4, so CommunityDetailHandler
 * updates the icon and reloads. A network failure, another status or any exception shows the
 * failure toast.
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

final class PraiseResponseHandler extends AsyncHttpResponseHandler {

    final CommunityDetailActivity detailActivity;

    final MDialog dialog;

    PraiseResponseHandler(CommunityDetailActivity communityDetailActivity, MDialog dialog) {
        this.detailActivity = communityDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // The dialog is dismissed only while the activity is still running, so a closing screen
        // does not have its dialog touched.
        if (!detailActivity.isFinishing())
            dialog.dismiss();
        MToast.show(detailActivity, "点赞失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        try {
            if (!detailActivity.isFinishing())
                dialog.dismiss();
            String result = new String(responseBody, "utf-8");
            LogUtils.logError(result);
            JSONObject json = new JSONObject(result);
            if ("200".equals(json.optString("status"))) {
                // With no MainActivity instance or no socket client the packet is skipped
                // silently, and the local counts are still updated.
                if (MainActivity.instance != null) {
                    if (MainActivity.instance.socketClient != null) {
                        Packet packet = new Packet();
                        // The topic owner's uid is passed both first and third, and the current
                        // user's uid, read from SharedPrefs, second.
                        packet.pack(PacketBuilder.buildGameLoopTextPacket(detailActivity.topic.getUser().getUid(), SharedPrefs.getString(detailActivity, "uid"), detailActivity.topic.getUser().getUid()));
                        MainActivity.instance.socketClient.send(packet);
                    }
                }

                //修改点赞数
                int count = Integer.parseInt(detailActivity.topic.getGood_count());
                // is_praise "1" becomes "0" with the count lowered, and "0" becomes "1" with it
                // raised; for example "0" with good_count "5" becomes "1" with "6". A non-numeric
                // good_count makes parseInt throw, which lands in the catch below after the packet
                // has already gone out.
                if ("1".equals(detailActivity.topic.getIs_praise())) {
                    detailActivity.topic.setIs_praise("0");
                    detailActivity.topic.setGood_count(String.valueOf(count - 1));
                } else if ("0".equals(detailActivity.topic.getIs_praise())) {
                    detailActivity.topic.setIs_praise("1");
                    detailActivity.topic.setGood_count(String.valueOf(count + 1));
                }
                // Code 4 makes CommunityDetailHandler pick the icon from the is_praise value just
                // written, so the flip must come first.
                detailActivity.handler.sendEmptyMessage(4);
            } else {
                MToast.show(detailActivity, "点赞失败", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            // Any exception from decoding, parsing or the count update ends here with the failure
            // toast.
            if (!detailActivity.isFinishing())
                dialog.dismiss();
            MToast.show(detailActivity, "点赞失败", Toast.LENGTH_SHORT);
        }
    }
}
