/*
 * Parses the PK game list reply with the picker's Gson into ChoosePkGameData and keeps the result
 * on the picker. On status 200 it appends the pk_mini_game entries to gameList and refreshes the
 * adapter.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.model.ChoosePkGameData;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.utils.LogUtils;

import org.apache.http.Header;

class PkGameListResponseHandler extends AsyncHttpResponseHandler {

    private final ChoosePKGame game;

    PkGameListResponseHandler(ChoosePKGame game) {
        this.game = game;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseStr = new String(responseBody, "utf-8");
            game.gameData = game.gson.fromJson(responseStr, ChoosePkGameData.class);

            if (game.gameData.getStatus() == 200) {
                // Appends rather than replaces, so each further successful reply adds its entries
                // again.
                game.gameList.addAll(game.gameData.getData().getGame_list().getPk_mini_game());
                game.gameAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Decoding errors and missing nested data are only logged, and the list stays as it
            // was.
            LogUtils.logError("获取数据异常：" + e.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
