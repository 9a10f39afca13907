/*
 * Handles the HTTP reply that lists collected games for MyGameActivity. On a "200" status, Gson
 * maps the whole body onto MyPlayGame, and the collect_list it holds is posted to the activity's
 * handler. Any other status shows the server's info text in a short toast.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Message;

import com.google.gson.Gson;
import com.selvonix.weiliao.model.MyPlayGame;
import com.selvonix.weiliao.model.MyPlayGame.DataBean.CollectListBean;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyGameCollectResponseHandler extends AsyncHttpResponseHandler {
    final MyGameActivity activity;
    final Dialog dialog;

    MyGameCollectResponseHandler(MyGameActivity myGameActivity, Dialog dialog) {
        this.activity = myGameActivity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Dismissal is skipped while the activity is finishing, so no dialog call is made on a
        // closing screen.
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            LogUtils.logInfo("main:==================" + result);
            JSONObject json = new JSONObject(result);
            if ("200".equals(json.optString("status"))) {
                // The body is parsed twice, by org.json for the status check and by Gson for the
                // typed list, so its shape has to suit both.
                List<CollectListBean> collectlist = new Gson().fromJson(result, MyPlayGame.class).getData().getCollect_list();
                Message msg = new Message();
                // what 50 must match the receiving case; MyGameHandler's case 50 casts obj to a
                // List and appends it to games.
                msg.what = 50;
                msg.obj = collectlist;
                this.activity.handler.sendMessage(msg);
            } else {
                ToastUtil.showShortToast(this.activity, json.optString("info"));
            }
            // These closing steps run after either status branch. A body that fails to parse runs
            // them from the catch below.
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            this.activity.refreshView.onFooterRefreshComplete();
            this.activity.refreshView.onHeaderRefreshComplete();
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e2) {
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            this.activity.refreshView.onFooterRefreshComplete();
            this.activity.refreshView.onHeaderRefreshComplete();
        }
    }
}
