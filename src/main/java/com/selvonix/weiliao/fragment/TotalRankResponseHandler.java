/*
 * Parses the all-time ranking response into PlayerRank rows appended to
 * TotalRankFragment.rankList. It then messages TotalRankHandler and schedules the list's stop
 * runnable. The row path runs from data.sort[0], which gives a key, to data.list[key].top_list.
 * Any non-200 status, encoding error or JSON error is routed to onFailure, which shows a toast and
 * stops the list.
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

class TotalRankResponseHandler extends AsyncHttpResponseHandler {
    final TotalRankFragment rankFragment;
    final long requestStartTime;

    TotalRankResponseHandler(TotalRankFragment fragment, long startTime) {
        super();
        rankFragment = fragment;
        this.requestStartTime = startTime;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
        // The toast shows first; the delay below is computed after it.
        MToast.show(rankFragment.getActivity(), "\u54CE\u5466\uFF0C\u5C0F\u80E1\u5DF4\u53D1\u73B0\u7F51\u7EDC\u4E0D\u7A33\u5B9A\uFF0C\u8BF7\u518D\u8BD5\u8BD5\uFF01", Toast.LENGTH_SHORT);
        // The stop runnable is posted after the elapsed time, with a 500 ms floor. A request that
        // took 120 ms posts with 500, and one that took 900 ms posts with 900.
        rankFragment.stopDelay = System.currentTimeMillis() - requestStartTime;
        if (rankFragment.stopDelay < 500L)
        {
            rankFragment.stopDelay = 500L;
        }
        rankFragment.listView.postDelayed(new TotalRankFailureStopRunnable(this), rankFragment.stopDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String responseText = new String(responseBody, "utf-8");
            LogUtils.logError((new StringBuilder("rankresult zong= ")).append(responseText).toString());
            JSONObject responseJson = new JSONObject(responseText);
            if ("200".equals(responseJson.optString("status")))
            {
                JSONObject dataJson = responseJson.getJSONObject("data");
                rankFragment.ownTopText = dataJson.optString("own_top");
                LogUtils.logInfo((new StringBuilder("num333====")).append(rankFragment.ownTopText).toString());
                // optString(0) gives "" when sort is empty. getJSONObject("") then throws, and
                // that exception reaches onFailure.
                String sortKey = dataJson.getJSONArray("sort").optString(0);
                JSONArray topList = dataJson.getJSONObject("list").getJSONObject(sortKey).getJSONArray("top_list");
                // Message 1 is queued before any row is added and before message 2.
                if (topList.length() < 10)
                {
                    rankFragment.handler.sendEmptyMessage(1);
                }
                for (int j = 0; j < topList.length(); j++)
                {
                    JSONObject rankJson = (JSONObject)topList.get(j);
                    PlayerRank rank = new PlayerRank();
                    rank.setUser_id(rankJson.optString("user_id"));
                    rank.setUser_name(rankJson.optString("user_name"));
                    rank.setUser_level(rankJson.optString("user_level"));
                    // The row's game_score is stored as the rank number.
                    rank.setRank_number(rankJson.optString("game_score"));
                    rank.setPortrait(rankJson.optString("portrait"));
                    // The game id comes from the fragment, not from the row.
                    rank.setGame_id(rankFragment.gameId);
                    rankFragment.rankList.add(rank);
                }

                // The offset becomes the total held rows, so 10 held plus 7 parsed gives 17 for
                // the next load-more.
                rankFragment.startIndex = rankFragment.rankList.size();
                rankFragment.handler.sendEmptyMessage(2);
                rankFragment.stopDelay = System.currentTimeMillis() - requestStartTime;
                if (rankFragment.stopDelay < 500L)
                {
                    rankFragment.stopDelay = 500L;
                }
                rankFragment.listView.postDelayed(new TotalRankSuccessStopRunnable(this), rankFragment.stopDelay);
            } else
            {
                // No throwable is passed here, so onFailure receives null on a non-200 status.
                onFailure(statusCode, headers, responseBody, null);
            }
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
            onFailure(statusCode, headers, responseBody, e);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            onFailure(statusCode, headers, responseBody, e);
        }
    }
}
