/*
 * HTTP callback for NetPKGameActivity; failures change nothing. A successful response is decoded
 * as UTF-8 and logged, then turns review mode off whatever its content. The status code and
 * headers are not read.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class PkGameResponseHandler extends AsyncHttpResponseHandler{

	final NetPKGameActivity activity;
	
	PkGameResponseHandler(NetPKGameActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2,
			Throwable arg3) {
		
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		try {
			String data=new String(arg2, "utf-8");
			LogUtils.logInfo(""+data);
			activity.isReviewMode = false;;
		} catch (UnsupportedEncodingException e) {

		}
	}

}
