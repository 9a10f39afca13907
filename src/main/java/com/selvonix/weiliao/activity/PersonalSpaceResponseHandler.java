/*
 * Handles the HTTP reply that loads a personal space page into PersonalSpaceActivity. On success
 * it empties the activity's five shared lists and parses the body with the activity's Gson into
 * spaceData. It then shows the edit button or one of two button rows, depending on ownership and
 * the friend flag. Finally it posts message 0 (status 200) or 1 (status 413) to the activity's
 * handler and dismisses the loading dialog. A network failure or a JSON syntax error shows a toast
 * and finishes the activity.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PersonalSpaceResponseHandler extends AsyncHttpResponseHandler {
    private final PersonalSpaceActivity activity;
    private final MDialog dialog;

    PersonalSpaceResponseHandler(PersonalSpaceActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        activity.finish();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // Decoded with the platform default charset, unlike the UTF-8 decoding used by the other
        // handlers.
        String res = new String(bytes);
        // The lists are cleared before parsing, so they are already empty if the parse fails and
        // the activity finishes.
        if (activity.photoList.size() > 0) {
            activity.photoList.clear();
        }
        if (activity.visitorList.size() > 0) {
            activity.visitorList.clear();
        }
        if (activity.collectList.size() > 0) {
            activity.collectList.clear();
        }
        if (activity.propList.size() > 0) {
            activity.propList.clear();
        }
        if (activity.achievementList.size() > 0) {
            activity.achievementList.clear();
        }
        try {
            activity.spaceData = activity.gson.fromJson(res, PersonalSpaceData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Reusing onFailure gives a malformed body the same toast-and-finish path as a network
            // error; the return keeps spaceData, which was not reassigned, from being read.
            onFailure(i, headers, bytes, e);
            return;
        }
        if (activity.spaceData.getStatus() == 200) {
            if (activity.isMine) {
                activity.editDataButton.setVisibility(View.VISIBLE);
            } else {
                // A value of "0" picks the left button row; any other string picks the right row.
                if (activity.spaceData.getData().getIs_friend().equals("0")) {
                    activity.leftButtonsLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.rightButtonsLayout.setVisibility(View.VISIBLE);
                }
            }
            Message message = new Message();
            message.what = 0;
            activity.handler.sendMessage(message);
            // The dialog is dismissed only while the activity is not finishing, and only after the
            // handler message is queued.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        } else if (activity.spaceData.getStatus() == 413) {
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }
}
