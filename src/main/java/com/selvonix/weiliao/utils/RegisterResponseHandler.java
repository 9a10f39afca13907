/*
 * Handles the reply to the registration POST. Success is ignored, and a failure reported by the
 * library shows a short network-error toast using the context kept from construction.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class RegisterResponseHandler extends AsyncHttpResponseHandler {
	final Context context;

	RegisterResponseHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		MToast.show(context, "哎呦，小胡巴发现网络不稳定，请再试试！",
				Toast.LENGTH_SHORT);
	}
}
