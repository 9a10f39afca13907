/*
 * Receives the bounty task list response, works out a display delay, and either passes the body on
 * or stops the list indicators. A status-200 body goes to the fragment's Handler as message 1 for
 * parsing there. Every other outcome posts a BountyRequestFailedRunnable. The delay is also left
 * in the fragment's loadDelay for handleResponse to reuse.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class BountyRequestHandler extends AsyncHttpResponseHandler {
    final BountyTaskFragment fragment;
    /**
     * Time the request was sent, taken in loadData; the delay below is measured from it.
     */
    final long requestTime;
    final String action;

    BountyRequestHandler(BountyTaskFragment bountyTaskFragment,long requestTime,String action) {
        fragment=bountyTaskFragment;
        this.requestTime=requestTime;
        this.action=action;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // Elapsed time since the request, floored at 500 ms: a reply after 120 ms gives 500 and
        // one after 900 ms gives 900, and the runnable is then posted that much later again.
        fragment.loadDelay = System.currentTimeMillis() - requestTime;
        if (fragment.loadDelay < 500) {
            fragment.loadDelay = 500;
        }
        fragment.listView.postDelayed(new BountyRequestFailedRunnable(this),
                fragment.loadDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        fragment.loadDelay = System.currentTimeMillis() - requestTime;
        if (fragment.loadDelay < 500) {
            fragment.loadDelay = 500;
        }
        // Only status 200 is forwarded. Other statuses and decode or parse failures stop the
        // indicators as a failure does.
        try {
            String result = new String(responseBody, "utf-8");
            if (new JSONObject(result).optInt("status") != 200) {
                fragment.listView.postDelayed(new BountyRequestFailedRunnable(this),
                        fragment.loadDelay);
                return;
            }
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            fragment.lastAction = action;
            fragment.handler.sendMessage(message);
        } catch (Exception e) {
            fragment.listView.postDelayed(new BountyRequestFailedRunnable(this),
                    fragment.loadDelay);
        }
    }
}
