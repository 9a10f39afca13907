/*
 * Handles the server reply to a one-time task reward claim sent by
 * SingleTaskAdapter.requestReward. It keeps the adapter and the row index the claim was made for.
 * A failed request shows a short toast. A reply whose JSON status is 200 marks that task as
 * received, redraws the list and shows a confirmation toast.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SingleReceiveHandler extends AsyncHttpResponseHandler
{
    SingleTaskAdapter adapter;
    int position;

    SingleReceiveHandler(SingleTaskAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
    {
        MToast.show(adapter.context, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        // The body is decoded with the platform default charset. A body that is not JSON, or that
        // has no integer status, is caught below and changes nothing.
        String content = new String(responseBody);

        try {
            JSONObject json = new JSONObject(content);
            int status = json.getInt("status");
            // Any other status leaves the task as it was and shows no message.
            if (status == 200) {
                adapter.singleTasks.get(position).setIs_receive("1");
                adapter.notifyDataSetChanged();
                MToast.show(adapter.context, "领取奖励成功", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
