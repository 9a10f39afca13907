/*
 * Handles the response for the more-sorting game list. A status-200 body is written to a cache
 * file and passed as the game_name_more extra to NetGameMoreSortActivity. On request failure, or a
 * body that is not JSON, the cached copy is opened instead, or a toast shows when there is none.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.activity.NetGameMoreSortActivity;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GameMoreSortHandler extends AsyncHttpResponseHandler {
    final HomeGameFragment parentFragment;

    GameMoreSortHandler(HomeGameFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // Nothing is opened once the fragment has no activity or that activity is finishing;
            // onFailure makes the same check.
            if (parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing()) {
                return;
            }
            String result = new String(body, "utf-8");
            JSONObject json = new JSONObject(result);
            String status = json.optString("status");
            // Any other status ends here, with no caching, no screen and no fallback.
            if (status.equals("200")) {
                FileUtils.writeFile(parentFragment.context, "game_name_moregame_name_more.txt", result);
                Intent intent = new Intent(parentFragment.context, NetGameMoreSortActivity.class);
                intent.putExtra("game_name_more", result);
                parentFragment.getActivity().startActivity(intent);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON is handled like a network failure, so the cached copy is tried.
            onFailure(statusCode, headers, body, e);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
        String cachedJson = FileUtils.readFile(parentFragment.context, "game_name_moregame_name_more.txt");
        if (parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing()) {
            return;
        }
        // A missing or empty cache shows the network toast instead.
        if (cachedJson != null && !"".equals(cachedJson)) {
            Intent intent = new Intent();
            intent.putExtra("game_name_more", cachedJson);
            intent.setClass(parentFragment.context, NetGameMoreSortActivity.class);
            parentFragment.getActivity().startActivity(intent);
        } else {
            MToast.show(parentFragment.context, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }

}
