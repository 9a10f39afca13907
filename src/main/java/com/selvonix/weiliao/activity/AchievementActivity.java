/*
 * Lists the user's achievements. onCreate looks up the list view and title bar, binds the back
 * button, then sets the title and starts a background thread running AchievementLoadRunnable.
 * parseAchievements rebuilds the achievements list from a JSON object's "data" array on whatever
 * thread calls it, and only then posts DATA_LOAD_SUCCESS to the handler. A child activity that
 * returns result code 103 makes this activity return 103 as well and close. Back and the title bar
 * cancel both return RESULT_CANCELED.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.AchievementAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.Achievement;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成就Activity
 */
public class AchievementActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Receives DATA_LOAD_SUCCESS after parseAchievements has finished refilling the list.
	 */
	private MyHandler handler = new AchievementHandler(this, this);
    ListView listView;
    AchievementAdapter adapter;
    private HubaItemTitleBarView titleBar;
    /**
     * Null until the first parse; later parses clear and refill this same list object rather than
     * replacing it.
     */
    List<Achievement> achievements;
	private static final int DATA_LOAD_SUCCESS = 0;
    private ISocketResponse socketListener = new AchievementSocketResponder(this);

    private void initTitleAndLoad(){
        titleBar.setTitle("成就");
        Thread t = new Thread(new AchievementLoadRunnable(this));
        t.start();
    }

    /**
     * 解析成就列表
     * @param json
     * @throws org.json.JSONException
     */
    @SuppressWarnings("unused")
	void parseAchievements(JSONObject json) throws JSONException {
        if (achievements == null) {
            achievements = new  ArrayList<Achievement>();
        }else{
            achievements.clear();
        }
        // getJSONArray throws JSONException when "data" is missing or not an array; the list has
        // already been cleared by then, so it stays empty and no success message is sent. An empty
        // array also leaves it empty, but the message is still sent.
        JSONArray array = json.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Achievement achievement = new Achievement();

            // optString returns "" for a missing key instead of throwing, so an entry with absent
            // fields still yields an Achievement. Every field is kept as a string, numeric ones
            // included.
            achievement.setAchievement_title(object.optString("achievement_title"));
            achievement.setAchievement_id(object.optString("achievement_id"));
            achievement.setAchievement_content(object.optString("achievement_content"));
            achievement.setAchievement_type(object.optString("achievement_type"));
            achievement.setAchievement_way(object.optString("achievement_way"));
            achievement.setAchievement_game_id(object.optString("achievement_game_id"));
            achievement.setAchievement_count(object.optString("achievement_count"));
            achievement.setCurrent_count(object.optString("current_count"));
            achievement.setGet_score(object.optString("get_score"));
            achievement.setGet_experience(object.optString("get_experience"));
            achievement.setPortrait(object.optString("portrait"));
            achievement.setComplete_status(object.optString("complete_status"));
            achievement.setComplete_time(object.optString("complete_time"));
            achievement.setIs_start(object.optString("is_start"));

            achievements.add(achievement);
        }
        // Sent only after every entry has been added, so the handler never sees a partly built
        // list from this call.
        handler.sendEmptyMessage(DATA_LOAD_SUCCESS);
    }

    private void bindListeners() {
        titleBar.setLeftBtnOnclickListener(this);
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.achievement_list_view);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.achievement_titlebar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so a 103 from any child started for a
        // result triggers it. Setting 103 here and finishing passes the same code on to whatever
        // started this activity.
        switch (resultCode) {
            case 103:
                setResult(103);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity, for the
        // caller to receive RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_achievement);
        findViews();
        bindListeners();
        initTitleAndLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成就页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("成就页面");
        MobclickAgent.onResume(this);
        // Either reference may be null; then no listener is handed to the socket client.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
