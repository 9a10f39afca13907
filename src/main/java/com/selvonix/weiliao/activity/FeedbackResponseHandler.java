/*
 * Handles the server reply to a feedback post made by FeedbackSubmitHandler. A network failure, a
 * non-200 status or a body that is not valid JSON toasts "反馈失败". Status 200 shows a
 * non-cancellable result dialog with the server's "info" text. Its confirm button closes
 * FeedBackActivity through FeedbackDialogClickListener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseHandler extends AsyncHttpResponseHandler {

    final FeedbackSubmitHandler handler;

    FeedbackResponseHandler(FeedbackSubmitHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(int statusCode,final Header[] headers,final byte[] responseBody,final Throwable error) {
        MToast.show(handler.activity, "反馈失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
        try {
            String     result = new String(responseBody, "utf-8");
            JSONObject json   = new JSONObject(result);
            // getString throws when status or info is missing; the catch below then reports the
            // failure.
            if (json.getString("status").equals("200")) {
                final Dialog dialog = new Dialog(handler.activity, R.style.FeedbackResultDialog);
                // Touch-outside and back are both disabled, so the only way out is the confirm
                // button, which also finishes the activity.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_feedback_result);
                TextView contentTxt = (TextView) dialog.findViewById(R.id.dialog_content);
                contentTxt.setText(json.getString("info"));
                TextView confirm = (TextView) dialog.findViewById(R.id.dialog_cancel);
                confirm.setOnClickListener(new FeedbackDialogClickListener(this, dialog));
                // Showing is skipped when the activity is already finishing, because showing a
                // dialog on a window that is going away can throw BadTokenException.
                if(!handler.activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                MToast.show(handler.activity, "反馈失败", Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            MToast.show(handler.activity, "反馈失败", Toast.LENGTH_SHORT);
        }
    }
}
