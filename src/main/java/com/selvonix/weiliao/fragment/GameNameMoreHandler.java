/*
 * Handles the response for one game's list, selected by position. A status-200 body is cached in a
 * file named for the position, e.g. position 3 uses game_name_more3.txt. It is sent with the
 * position to the activity that handles the ACTION_NETPKLIST action, with a slide-in transition.
 * On failure or a non-JSON body, the cached file for the same position is opened without that
 * transition, or a toast shows when it is empty.
 */
package com.selvonix.weiliao.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GameNameMoreHandler extends AsyncHttpResponseHandler {
    final HomeGameFragment parentFragment;
    final int position;

    GameNameMoreHandler(HomeGameFragment parentFragment, int position) {
        this.parentFragment = parentFragment;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // No screen is started once the fragment has no activity or that activity is
            // finishing.
            if (parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing()) {
                return;
            }
            String result = new String(body, "utf-8");
            JSONObject json = new JSONObject(result);
            String status = json.optString("status");


            // Other statuses do nothing, and they do not fall back to the cache.
            if (status.equals("200")) {
                FileUtils.writeFile(parentFragment.context, "game_name_more" + position + ".txt", result);
                Intent intent = new Intent();
                intent.putExtra("game_name_pk", result);
                intent.putExtra("position", position);
                intent.setAction("com.selvonix.weiliao.ACTION_NETPKLIST");
                parentFragment.getActivity().startActivity(intent);
                parentFragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_fade_out);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            // A JSON parse failure takes the same cache path as a network failure.
            onFailure(statusCode, headers, body, e);
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {

        String cachedJson = FileUtils.readFile(parentFragment.context, "game_name_more" + position + ".txt");
        if (parentFragment.getActivity() == null || parentFragment.getActivity().isFinishing()) {
            return;
        }
        // A missing or empty cache shows the network toast.
        if (cachedJson != null && !"".equals(cachedJson)) {
            Intent intent = new Intent();
            intent.putExtra("game_name_pk", cachedJson);
            intent.putExtra("position", position);
            intent.setAction("com.selvonix.weiliao.ACTION_NETPKLIST");

            parentFragment.getActivity().startActivity(intent);
        } else {
            MToast.show(parentFragment.context, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }

}
