/*
 * Handles the HTTP response of a game search. On success it keeps the raw body in searchResponse.
 * If the status is "200", it records a non-blank keyword in the history (persisted under
 * "searchgamelist") and sends what 0 so SearchGameHandler builds the results. A network failure
 * shows an error toast and closes the activity; a non-200 status or bad JSON shows the same toast
 * but leaves the screen open. The progress dialog is dismissed on every path.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchGameResponseHandler extends AsyncHttpResponseHandler {
    final SearchGameActivity activity;
    final MDialog dialog;

    SearchGameResponseHandler(SearchGameActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        dialog.dismiss();
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The raw body is stored before parsing so the handler can reparse it from the activity.
        activity.searchResponse = new String(responseBody);
        try {
            JSONObject json = new JSONObject(activity.searchResponse);
            // getString throws when "status" is absent, which leads to the error toast in the
            // catch block.
            String status = json.getString("status");
            if (status.equals("200")) {
                String keyword = activity.keywordInput.getText().toString().trim();
                // Blank keywords are not recorded, and a keyword already in the history is
                // appended again.
                if (!keyword.equals("")) {
                    activity.historyList.add(keyword);
                    SharedPrefs.putStringList(activity, "searchgamelist", activity.historyList);
                }
                Message message = new Message();
                message.what = 0;
                activity.handler.sendMessage(message);
                dialog.dismiss();
            } else {
                dialog.dismiss();
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }
}
