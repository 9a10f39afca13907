/*
 * Handles an HTTP reply on MyGameActivity. A "200" status leaves edit mode and reloads the game
 * list from the start; any other status shows the server's info text. A body that is not valid
 * JSON shows a retry toast. On every path the progress dialog is dismissed unless the activity is
 * finishing.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyGameClearResponseHandler extends AsyncHttpResponseHandler {
    final MyGameActivity activity;
    final Dialog dialog;

    MyGameClearResponseHandler(MyGameActivity myGameActivity, Dialog dialog) {
        this.activity = myGameActivity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if ("200".equals(json.optString("status"))) {
                // Edit state is reset in full: the selections are emptied, the title button
                // returns to its edit label, the static editMode flag is turned off, the edit bar
                // is hidden and the static count label is reset, so the next session starts with
                // nothing selected.
                this.activity.adapter.selectedItems.clear();
                this.activity.titleBar.setRightBtnText("编辑");
                MyGameActivity.editMode = false;
                this.activity.editBar.setVisibility(View.GONE);
                MyGameActivity.selectedCountText.setText("已选择：0项");
                // The list is emptied before loadGames because received pages are appended to
                // games, so the reloaded first page, starting at index "0", replaces the old
                // entries.
                this.activity.startIndex = "0";
                this.activity.games.clear();
                this.activity.loadGames(this.activity.startIndex);
            } else {
                ToastUtil.showShortToast(this.activity, json.optString("info"));
            }
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
        } catch (JSONException e2) {
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            ToastUtil.showShortToast(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！");
        }
    }
}
