package com.selvonix.weiliao.fragment;

import com.selvonix.weiliao.activity.NetGameActivity;
import com.selvonix.weiliao.model.MyGameName;
import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one page of the game list response into MyGameName entries appended to the fragment's
 * gameList. isRefresh chooses whether handler message 0 or 2 follows.
 */
class GameListResponseHandler extends AsyncHttpResponseHandler {
    final GameListFragment gameListFragment;

    final  boolean isRefresh;

    GameListResponseHandler( GameListFragment fragment, boolean flag) {
        super();
        isRefresh = flag;
        gameListFragment = fragment;
    }

    /**
     * Failures add nothing; message 2 only stops the load-more footer, so the list stays as it was.
     */
    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        gameListFragment.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        try {
            String s = new String(abyte0, "utf-8");
            LogUtils.logInfo(s);
            // Only status "200" is handled. Any other status adds nothing and only stops the footer.
            if ("200".equals(new JSONObject(s).optString("status"))) {
                // getJSONObject and getJSONArray throw when "data" or "game_list" is missing. The
                // catch below absorbs it, so nothing is added and only the footer stops.
                JSONArray jsonarray = (new JSONObject(s)).getJSONObject("data").getJSONArray("game_list");
                LogUtils.logInfo((new StringBuilder("game_list = ")).append(jsonarray).toString());
                for (int j = 0; j < jsonarray.length(); j++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);
                    MyGameName myjoke = new MyGameName();
                    myjoke.setGame_id(jsonobject.optString("game_id"));
                    myjoke.setCategory_id(jsonobject.optString("category_id"));
                    myjoke.setGame_name(jsonobject.optString("game_name"));
                    myjoke.setLink(jsonobject.optString("link"));
                    myjoke.setGame_type(jsonobject.optString("game_type"));
                    myjoke.setPlay_count(jsonobject.optString("play_count"));
                    myjoke.setIs_pk(jsonobject.optString("is_pk"));
                    myjoke.setImage(jsonobject.optString("image"));
                    myjoke.setDesc(jsonobject.optString("desc"));
                    myjoke.setmSingleClass(NetGameActivity.class);
                    // Entries are appended to whatever gameList already holds.
                    gameListFragment.gameList.add(myjoke);
                }

                // The next page starts after the last loaded item. For example, 20 items loaded
                // gives pageStart 20.
                gameListFragment.pageStart = gameListFragment.gameList.size();
                if (isRefresh) {
                    gameListFragment.handler.sendEmptyMessage(0);
                } else {
                    gameListFragment.handler.sendEmptyMessage(2);
                }
                // fewer than a full page: no more data to load
                if (jsonarray.length() < 10) {
                    // Sent after 0 or 2, so it is handled after the list update.
                    gameListFragment.handler.sendEmptyMessage(1);
                }
            } else {
                gameListFragment.handler.sendEmptyMessage(2);
            }


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            gameListFragment.handler.sendEmptyMessage(2);
        }
    }
}
