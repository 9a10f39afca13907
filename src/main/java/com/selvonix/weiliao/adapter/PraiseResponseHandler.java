/*
 * Completes a praise toggle started by PraiseClickListener, reading its adapter and position. On
 * an OK status in the JSON body it sends a socket packet to the topic's author when a socket
 * client exists. It then posts message 30 to the activity handler, flips the topic's praise state
 * and count, and redraws the list. HTTP failures change nothing, and any exception in onSuccess is
 * swallowed.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Topic;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

class PraiseResponseHandler extends AsyncHttpResponseHandler {
    final PraiseClickListener listener;

    PraiseResponseHandler(PraiseClickListener praiseclicklistener) {
        listener = praiseclicklistener;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String response = new String(responseBody, "utf-8");
            // optInt also converts the string "200", so either form matches HttpStatus.SC_OK; a
            // missing status reads as 0.
            if (HttpStatus.SC_OK == (new JSONObject(response)).optInt("status")) {
                if (MainActivity.instance.socketClient != null) {
                    final Packet packet = new Packet();
                    // The packet arguments are the author's uid, the stored current uid, and the
                    // author's uid again.
                    packet.pack(PacketBuilder.buildGameLoopTextPacket(listener.adapter.topics.get(listener.position).getUser().getUid(), SharedPrefs.getString(listener.adapter.activity, "uid"), listener.adapter.topics.get(listener.position).getUser().getUid()));
                    MainActivity.instance.socketClient.send(packet);
                }
                listener.adapter.activity.handler.sendEmptyMessage(30);
                // Worked example: is_praise "0" with good_count "5" becomes "1" and "6"; "1" with
                // "5" becomes "0" and "4". Any other is_praise value leaves both fields untouched.
                // A non-numeric count throws here, before any change is made.
                int goodCount = Integer.parseInt(listener.adapter.topics.get(listener.position).getGood_count());
                if ("1".equals(listener.adapter.topics.get(listener.position).getIs_praise()))
                {
                    listener.adapter.topics.get(listener.position).setIs_praise("0");
                    listener.adapter.topics.get(listener.position).setGood_count(String.valueOf(goodCount - 1));
                } else
                    if ("0".equals(listener.adapter.topics.get(listener.position).getIs_praise()))
                    {
                        listener.adapter.topics.get(listener.position).setIs_praise("1");
                        listener.adapter.topics.get(listener.position).setGood_count(String.valueOf(goodCount + 1));
                    }
                listener.adapter.topics.set(listener.position, listener.adapter.topics.get(listener.position));
                // The topic is changed in place, so this redraw is what makes the rows show the
                // new state.
                listener.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) { }
    }
}
