/*
 * Handles results on the mention screen. Message what 0 carries a JSON response string, and a
 * "200" status pops a dialog built by GetWidget.gameOver that shows the server's info text. The
 * dialog's cancel button is hidden, and its exit button gets a DialogDismissListener3, which
 * dismisses the dialog and finishes the activity. Other statuses and unparseable text are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.view.View;
import android.app.Dialog;
import android.os.Message;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.widget.GetWidget;

import org.json.JSONException;
import org.json.JSONObject;

class MentionResultHandler extends MyHandler {
    final MentionActivity activity;

    MentionResultHandler(MentionActivity mentionActivity, Activity activity) {
        super(activity);
        this.activity = mentionActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String result = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(result);
                    if ("200".equals(json.optString("status"))) {
                        final Dialog dialog = GetWidget.gameOver(this.activity, json.optString("info"));
                        // Showing is skipped for an activity that is already finishing; the dialog
                        // is still configured below, it just never appears.
                        if (!this.activity.isFinishing()) {
                            dialog.show();
                        }
                        // Not cancelable, so clicking tv_exit is the only way out, and that
                        // click also finishes the activity.
                        dialog.setCancelable(false);
                        dialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                        dialog.findViewById(R.id.tv_exit).setOnClickListener(new DialogDismissListener3(this, dialog));
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    return;
                }
            default:
                return;
        }
    }
}
