/*
 * Handles the HTTP reply to a more-games request for GameCollectAdapter2 and opens
 * NetGameMoreSortActivity with the result. A reply whose JSON status is "200" is written to a
 * local file and passed on together with the category id; any other status shows a network toast.
 * On failure, or when the body is not valid JSON, the saved file's text opens the same activity
 * without a category id, or a toast shows if nothing was saved. Both paths first dismiss the
 * progress dialog unless the activity is finishing.
 */
package com.selvonix.weiliao.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.activity.NetGameMoreSortActivity;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MoreGamesResponseHandler extends AsyncHttpResponseHandler {
    final GameCollectAdapter2 adapter;
    final MDialog dialog;
    final String categoryId;

    MoreGamesResponseHandler(GameCollectAdapter2 adapter, MDialog dialog, String categoryId) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.categoryId = categoryId;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Fall back to the cached response when the request fails.
        String gameMoreFile = FileUtils.readFile(adapter.activity, "game_name_moregame_name_more.txt");
        if (!adapter.activity.isFinishing()) {
            dialog.dismiss();
        }
        try {
            // The failure body is only logged, and only when present; it never reaches the
            // fallback.
            if (responseBody != null) {
                LogUtils.logInfo(new String(responseBody, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both null and the empty string count as no saved reply; the fallback intent carries no
        // category_id.
        if (gameMoreFile != null && !"".equals(gameMoreFile)) {
            Intent intent = new Intent();
            intent.putExtra("game_name_more", gameMoreFile);
            intent.setClass(adapter.activity, NetGameMoreSortActivity.class);
            adapter.activity.startActivity(intent);
        } else {
            MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!adapter.activity.isFinishing()) {
                dialog.dismiss();
            }
            String responseString = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(responseString);
            String status = object.optString("status");
            if (status.equals("200")) {
                // Only a status "200" body replaces the saved file, so a reply with another status
                // never overwrites the last good list.
                FileUtils.writeFile(adapter.activity, "game_name_moregame_name_more.txt", responseString);
                Intent intent = new Intent(adapter.activity, NetGameMoreSortActivity.class);
                intent.putExtra("game_name_more", responseString);
                intent.putExtra("category_id", categoryId);
                adapter.activity.startActivity(intent);
            } else {
                MToast.show(adapter.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON parse error is routed to onFailure, which dismisses the dialog again if
            // needed and falls back to the saved file.
            onFailure(statusCode, headers, responseBody, e);
        }
    }
}
