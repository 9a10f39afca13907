/*
 * Handles the HTTP answer for one game type, parsing data.game_list into game beans. Type 5
 * refills HomeGameFragment's web game list, and any other type refills its PK list. In both cases
 * the list is changed in place and its adapter notified. A failure only logs the body, and any
 * non-200 status or JSON error leaves both lists unchanged.
 */
package com.selvonix.weiliao.fragment;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.model.ChangeGameData;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Games of one game_type (game/get-from-category-list, data.game_list): type 5 replaces the web
 * games (refresh), any other type the PK games (the PK "more", type 3, opens the PK list instead).
 */
class GamesByTypeHandler extends AsyncHttpResponseHandler {
    final HomeGameFragment homeFragment;
    final int type;

    GamesByTypeHandler(HomeGameFragment homeFragment, int type) {
        this.homeFragment = homeFragment;
        this.type = type;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (responseBody != null) {
            try {
                // The failure body is decoded as UTF-8 and only logged.
                LogUtils.logInfo(new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            // optString turns a numeric status into text, so both 200 and "200" pass; any other
            // status changes nothing.
            if (!"200".equals(json.optString("status"))) {
                return;
            }
            // A missing data or game_list throws JSONException, which is caught below with no
            // change made.
            String gameList = json.getJSONObject("data").getJSONArray("game_list").toString();
            // The TypeToken keeps the list's element type, so Gson builds GameListBean objects
            // rather than plain maps.
            List<ChangeGameData.DataBean.GameListBean> games = homeFragment.gson.fromJson(gameList,
                    new TypeToken<List<ChangeGameData.DataBean.GameListBean>>() {
                    }.getType());
            // Only type 5 goes to the web games; every other type value replaces the PK games.
            if (type == 5) {
                homeFragment.webGameList.clear();
                homeFragment.webGameList.addAll(games);
                homeFragment.webGameAdapter.notifyDataSetChanged();
            } else {
                homeFragment.pkGameList.clear();
                homeFragment.pkGameList.addAll(games);
                homeFragment.pkGameAdapter.notifyDataSetChanged();
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
