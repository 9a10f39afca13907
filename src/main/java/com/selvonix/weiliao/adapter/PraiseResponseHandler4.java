/*
 * Handles the reply to a praise request for one topic of the listener's owner. When the JSON body
 * reports status 200, it flips that topic's praise flag and count and then refreshes the owner. A
 * failed request or any other status leaves the topic untouched.
 */
package com.selvonix.weiliao.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PraiseResponseHandler4 extends AsyncHttpResponseHandler {
    final TrendsPraiseListener listener;

    PraiseResponseHandler4(TrendsPraiseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A body that is not JSON, or a good_count that is not a number, throws here and is
        // swallowed, so the refresh is skipped.
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            if (200 == json.optInt("status")) {
                // Example: good_count "5" with is_praise "1" becomes "4" and "0"; with "0" it
                // becomes "6" and "1". Any other flag value changes nothing.
                int goodCount = Integer.parseInt(this.listener.owner.topics.get(this.listener.position).getGood_count());
                // Toggle the praise state and adjust the praise count accordingly
                if ("1".equals(this.listener.owner.topics.get(this.listener.position).getIs_praise())) {
                    this.listener.owner.topics.get(this.listener.position).setIs_praise("0");
                    this.listener.owner.topics.get(this.listener.position).setGood_count(String.valueOf(goodCount - 1));
                } else if ("0".equals(this.listener.owner.topics.get(this.listener.position).getIs_praise())) {
                    this.listener.owner.topics.get(this.listener.position).setIs_praise("1");
                    this.listener.owner.topics.get(this.listener.position).setGood_count(String.valueOf(goodCount + 1));
                }

                this.listener.owner.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
