/*
 * Parses one page of the week ranking reply for WeekRankFragment. On a "200" status it stores
 * own_top, follows data.sort[0] to the matching entry under data.list, appends each top_list row
 * to players, sets startIndex to the new size and posts message 2. Any other status, or a parse
 * error, goes through onFailure. Both paths end the list's loading indicators after max(500 ms,
 * time since the request).
 */
package com.selvonix.weiliao.fragment;

import android.widget.Toast;

import com.selvonix.weiliao.model.PlayerRank;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeekRankResponseHandler extends AsyncHttpResponseHandler {
	final WeekRankFragment owner;
	final long requestTime;

	WeekRankResponseHandler(WeekRankFragment owner, long requestTime) {
		this.owner = owner;
		this.requestTime = requestTime;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		MToast.show(owner.getActivity(), "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
		// The delay is the elapsed time, raised to at least 500 ms: a reply after 120 ms waits 500
		// ms, one after 800 ms waits 800 ms.
		owner.stopDelay = System.currentTimeMillis() - requestTime;
		if (owner.stopDelay < 500) {
			owner.stopDelay = 500;
		}
		owner.rankList.postDelayed(new WeekRankFailStopTask(this),
				owner.stopDelay);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String content = new String(responseBody, "utf-8");
			
			LogUtils.logError("rankresult zhou= " + content);
			JSONObject jsonObject = new JSONObject(content);
			if ("200".equals(jsonObject.optString("status"))) {
				jsonObject = jsonObject.getJSONObject("data");
				
				// ownTop must be set before message 2 is posted, because WeekRankHandler reads it
				// there.
				owner.ownTop = jsonObject.optString("own_top");
				LogUtils.logInfo("num2222====" + owner.ownTop);

				JSONArray jArray = jsonObject.getJSONArray("sort");
				String sort = jArray.optString(0);
				LogUtils.logInfo("sort==" + sort);
				jsonObject = jsonObject.getJSONObject("list").getJSONObject(
						sort);
				jArray = jsonObject.getJSONArray("top_list");

				// A page shorter than ten rows is the last one, so message 1 hides the load-more
				// footer.
				if (jArray.length() < 10) {
					owner.handler.sendEmptyMessage(1);
				}

				for (int i = 0; i < jArray.length(); i++) {
					jsonObject = (JSONObject) jArray.get(i);

					PlayerRank player = new PlayerRank();
					player.setUser_id(jsonObject.optString("user_id"));
					player.setUser_name(jsonObject.optString("user_name"));
					player.setUser_level(jsonObject.optString("user_level"));
					player.setRank_number(jsonObject.optString("game_score"));
					player.setPortrait(jsonObject.optString("portrait"));
					player.setGame_id(owner.gameId);

					owner.players.add(player);
				}
				// The next load-more starts after every row held so far; two full pages set it to
				// 20.
				owner.startIndex = owner.players.size();
				owner.handler.sendEmptyMessage(2);

				owner.stopDelay = System.currentTimeMillis() - requestTime;
				if (owner.stopDelay < 500) {
					owner.stopDelay = 500;
				}
				owner.rankList.postDelayed(new WeekRankStopTask(this),
						owner.stopDelay);
			} else {
				// A non-200 status is treated like a network failure: toast, then a delayed stop
				// of the indicators.
				onFailure(statusCode, headers, responseBody, null);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			onFailure(statusCode, headers, responseBody, e);
		} catch (JSONException e) {
			e.printStackTrace();
			onFailure(statusCode, headers, responseBody, e);
		}
	}
}
