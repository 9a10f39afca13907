/*
 * Turns a game-list HTTP response into MyGameName entries and appends them to the fragment's
 * gameList. It then signals the fragment's handler by message code. The fragment owns the list,
 * the pageStart offset and the handler, and this class only writes to them. After a successful
 * parse, a refresh sends 0 and a load-more sends 2, and a page with fewer than 10 entries also
 * sends 1.
 */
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

class GameListResponseHandler extends AsyncHttpResponseHandler {
    final GameListFragment gameListFragment;

    /**
     * Chooses the message sent after a successful parse: true sends 0, false sends 2.
     */
    final  boolean isRefresh;

    GameListResponseHandler( GameListFragment fragment, boolean isRefresh) {
        super();
        this.isRefresh = isRefresh;
        gameListFragment = fragment;
    }

    /**
     * Failures add nothing; message 2 only stops the load-more footer, so the list stays as it was.
     */
    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
        gameListFragment.handler.sendEmptyMessage(2);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            // The UnsupportedEncodingException catch below only prints the trace and sends no
            // message, unlike the JSON error path.
            String responseText = new String(responseBody, "utf-8");
            LogUtils.logInfo(responseText);
            // Only status "200" is handled. Any other status adds nothing and only stops the footer.
            if ("200".equals(new JSONObject(responseText).optString("status"))) {
                // getJSONObject and getJSONArray throw when "data" or "game_list" is missing. The
                // catch below absorbs it, so nothing is added and only the footer stops.
                JSONArray gameArray = (new JSONObject(responseText)).getJSONObject("data").getJSONArray("game_list");
                LogUtils.logInfo((new StringBuilder("game_list = ")).append(gameArray).toString());
                // The loop only appends; nothing here clears gameList, so rows from earlier pages
                // stay ahead of these.
                for (int j = 0; j < gameArray.length(); j++) {
                    JSONObject gameJson = gameArray.getJSONObject(j);
                    MyGameName gameName = new MyGameName();
                    gameName.setGame_id(gameJson.optString("game_id"));
                    gameName.setCategory_id(gameJson.optString("category_id"));
                    gameName.setGame_name(gameJson.optString("game_name"));
                    gameName.setLink(gameJson.optString("link"));
                    gameName.setGame_type(gameJson.optString("game_type"));
                    gameName.setPlay_count(gameJson.optString("play_count"));
                    gameName.setIs_pk(gameJson.optString("is_pk"));
                    gameName.setImage(gameJson.optString("image"));
                    gameName.setDesc(gameJson.optString("desc"));
                    // Every entry gets NetGameActivity as its class, whatever its game_type holds.
                    gameName.setmSingleClass(NetGameActivity.class);
                    gameListFragment.gameList.add(gameName);
                }

                // pageStart becomes the total row count, so 10 rows held plus 7 parsed gives 17,
                // the position after the last stored row.
                gameListFragment.pageStart = gameListFragment.gameList.size();
                if (isRefresh) {
                    gameListFragment.handler.sendEmptyMessage(0);
                } else {
                    gameListFragment.handler.sendEmptyMessage(2);
                }
                // fewer than a full page: no more data to load
                if (gameArray.length() < 10) {
                    // Example: a page of 7 sends 0 or 2 and then 1. A page of exactly 10 sends no
                    // 1, so a following load that returns an empty array sends 2 and then 1,
                    // because 0 is less than 10.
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
