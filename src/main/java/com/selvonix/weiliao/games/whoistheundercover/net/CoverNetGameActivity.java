/*
 * Online lobby screen that shows the stored profile and offers room selection, room creation and a
 * way back to the game's menu. refreshProfile fills the avatar and nickname from stored
 * preferences and writes the win-rate label from a field. onClick and onBackPressed each start the
 * next screen and finish this one, so moves between these screens replace one another instead of
 * stacking.
 */
package com.selvonix.weiliao.games.whoistheundercover.net;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.whoistheundercover.CoverStartActivity;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;

public class CoverNetGameActivity extends Activity implements View.OnClickListener {
    private ImageView avatar;
    private TextView nickName;
    private TextView winRateText;
    private Button quickJoinButton;
    private Button selectRoomButton;
    private Button createRoomButton;
    private Button backButton;
    /**
     * Only set at its declaration, so the win-rate label shows 0%.
     */
    private int winPercent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cover_net_game);
        findViews();
        // Runs after findViews because it writes into the views that findViews binds.
        refreshProfile();
        setListeners();
    }

    private void setListeners() {
        quickJoinButton.setOnClickListener(this);
        selectRoomButton.setOnClickListener(this);
        createRoomButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void refreshProfile() {
        // The stored portrait string is given to the image loader as the image source, using the
        // portrait display options.
        ImageLoaderHelper.getImageLoader(this).displayImage(SharedPrefs.getString(this, "portrait"), avatar,
                ImageLoaderHelper.getPortraitOptions());
        nickName.setText(SharedPrefs.getString(this, "nick_name"));
        winRateText.setText("胜率：" + winPercent + "%");
    }

    private void findViews() {
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        nickName = (TextView) findViewById(R.id.tv_nick_name);
        winRateText = (TextView) findViewById(R.id.tv_win_rate);
        quickJoinButton = (Button) findViewById(R.id.btn_quick_join);
        selectRoomButton = (Button) findViewById(R.id.btn_select_room);
        createRoomButton = (Button) findViewById(R.id.btn_create_room);
        backButton = (Button) findViewById(R.id.btn_back);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CoverStartActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // quickJoinButton reports here too, but this switch has no case for it, so tapping it does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_select_room:
                startActivity(new Intent(this, CoverNetSelectRoomActivity.class));
                finish();
                break;
            case R.id.btn_create_room:
                startActivity(new Intent(this, CoverNetCreateRoomActivity.class));
                finish();
                break;
            case R.id.btn_back:
                startActivity(new Intent(this, CoverStartActivity.class));
                finish();
                break;
        }
    }
}
