/*
 * Applies a server-confirmed like toggle to the adapter's list. The body is read as UTF-8 JSON,
 * and only status 200 acts. Then it sends a socket packet when MainActivity's socketClient exists
 * and posts empty message 30 to the activity handler. After that it flips is_praise, adjusts
 * good_count and refreshes the list. A failed request leaves the topic unchanged.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.socket.service.Packet;
import com.selvonix.weiliao.utils.PacketBuilder;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler2 extends AsyncHttpResponseHandler {
    final PraiseClickListener2 listener;

    PraiseResponseHandler2(PraiseClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(content);
            // optInt yields 0 when status is absent or not numeric, so such a response changes
            // nothing.
            int status = jsonObject.optInt("status"); // 200

            int goodCount = 0;
            if (200 == status) {
                if (MainActivity.instance.socketClient != null) {
                    Packet packet = new Packet();
                    // The builder receives the author's uid, the current user's stored uid, then
                    // the author's uid again.
                    byte[] bodyBytes = PacketBuilder.buildGameLoopTextPacket(listener.adapter.topics.get(listener.position).getUser().getUid(), SharedPrefs.getString(listener.adapter.activity, "uid"), listener.adapter.topics.get(listener.position).getUser().getUid());
                    packet.pack(bodyBytes);
                    MainActivity.instance.socketClient.send(packet);
                }
                listener.adapter.activity.handler.sendEmptyMessage(30);

                // Example: good_count "5" with is_praise "0" becomes "6" and "1", while "5" with
                // "1" becomes "4" and "0". A non-numeric count throws here after the packet and
                // message 30 have already gone out, and the catch drops it. An is_praise other
                // than "0" or "1" leaves both fields as they were.
                goodCount = Integer.parseInt(listener.adapter.topics.get(listener.position).getGood_count());
                if ("1".equals(listener.adapter.topics.get(listener.position).getIs_praise())) {
                    listener.adapter.topics.get(listener.position).setIs_praise("0");
                    listener.adapter.topics.get(listener.position).setGood_count(String.valueOf(goodCount - 1));
                } else if ("0".equals(listener.adapter.topics.get(listener.position).getIs_praise())) {
                    listener.adapter.topics.get(listener.position).setIs_praise("1");
                    listener.adapter.topics.get(listener.position).setGood_count(String.valueOf(goodCount + 1));
                }
                // Puts back the same object; the setters above already changed it, and
                // notifyDataSetChanged makes the rows rebind.
                listener.adapter.topics.set(listener.position, listener.adapter.topics.get(listener.position));
                listener.adapter.notifyDataSetChanged();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
    }
}
