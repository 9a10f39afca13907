/*
 * Response handler for an asynchronous HTTP score submission from the menu screen; success is only
 * logged and failures are silently ignored.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import com.loopj.android.http.AsyncHttpResponseHandler;

import com.selvonix.weiliao.utils.LogUtils;

import org.apache.http.Header;

class ScoreSubmitHandler extends AsyncHttpResponseHandler {
	
	ScoreSubmitHandler(CoverMenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	final CoverMenuActivity menuActivity;
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		LogUtils.logInfo("提交卧底分数成功");
	}
}
