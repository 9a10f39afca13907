/*
 * Runs on the handler's thread for SearchGameActivity. On what 0 it reparses the raw response kept
 * in searchResponse, appends a MyGameName for each entry in data.game_list to gameNames, and then
 * binds gameAdapter to the result list. Each game's launch classes are chosen from game_type and
 * game_id: a single-player class and, for some games, a networked PK class. The empty view is
 * shown or hidden from the final count, and other what codes are ignored.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.games.eluosifangkuai.TetrisActivity;
import com.selvonix.weiliao.games.eluosifangkuai.net.TetrisNetActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessActivity;
import com.selvonix.weiliao.games.fivechess.FiveChessNetActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightActivity;
import com.selvonix.weiliao.games.game2048.TwozerofoureightNetActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgActivity;
import com.selvonix.weiliao.games.pintu2.PuzzleImgNetActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiActivity;
import com.selvonix.weiliao.games.saolei.SaoLeiNetActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.model.MyGameName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchGameHandler extends Handler {
    final SearchGameActivity activity;

    SearchGameHandler(SearchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
        	try {
				// searchResponse is set by SearchGameResponseHandler before it sends what 0.
				JSONObject result = new JSONObject(activity.searchResponse);
                JSONObject data = result.getJSONObject("data");
                JSONArray gameArray =  data.getJSONArray("game_list");
                // getString throws for a missing key. One incomplete entry therefore ends the
                // loop, keeps the games added so far and skips the empty-view update, but the
                // adapter lines below still run.
                for (int i = 0; i < gameArray.length(); i++) {
                    MyGameName myGameName = new MyGameName();
                    JSONObject jsonObject = gameArray.getJSONObject(i);
                    myGameName.setGame_id(jsonObject.getString("game_id"));
                    myGameName.setGame_name(jsonObject.getString("game_name"));
                    myGameName.setLink(jsonObject.getString("link"));
                    myGameName.setGame_type(jsonObject.getString("game_type"));
                    myGameName.setPlay_count(jsonObject.getString("play_count"));
                    myGameName.setIs_pk(jsonObject.getString("is_pk"));
                    myGameName.setImage(jsonObject.getString("image"));
                    myGameName.setDesc(jsonObject.getString("desc"));
                    myGameName.setCategory_id(jsonObject.getString("category_id"));

                    // For type "2", game_id selects a single and a network activity pair. An id
                    // outside "0" to "5" leaves both classes unset.
                    if ("2".equals(myGameName.getGame_type())) {
                        switch (myGameName.getGame_id()) {
                        case "0":
                            myGameName.setmSingleClass(PuzzleImgActivity.class);
                            myGameName.setmClass(PuzzleImgNetActivity.class);
                            break;
                        case "1":
                            myGameName.setmSingleClass(SaoLeiActivity.class);
                            myGameName.setmClass(SaoLeiNetActivity.class);
                            break;
                        case "2":
                            myGameName.setmSingleClass(TwozerofoureightActivity.class);
                            myGameName.setmClass(TwozerofoureightNetActivity.class);
                            break;
                        case "3":
                            myGameName.setmSingleClass(FiveChessActivity.class);
                            myGameName.setmClass(FiveChessNetActivity.class);
                            break;
                        case "4":
                            myGameName.setmSingleClass(FlyBirdActivity.class);
                            myGameName.setmClass(FlyBirdNetActivity.class);
                            break;
                        case "5":
                            myGameName.setmSingleClass(TetrisActivity.class);
                            myGameName.setmClass(TetrisNetActivity.class);
                            break;
                        }

                    } else if ("4".equals(myGameName.getGame_type())) {
                        myGameName.setmSingleClass(CoverMenuActivity.class);
                    } else {
                        myGameName.setmSingleClass(NetGameActivity.class);
                        myGameName.setmClass(NetPKGameActivity.class);
                    }
                    // Games are appended, and gameNames is not cleared here, so entries from
                    // earlier searches remain unless the activity clears the list.
                    activity.gameNames.add(myGameName);
                }
                if (activity.gameNames.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The adapter is set and refreshed even after a parse error, so the list shows
            // whatever gameNames holds.
            activity.resultListView.setAdapter(activity.gameAdapter);
            activity.gameAdapter.notifyDataSetChanged();
            break;

        default:
            break;
        }
    }
}
