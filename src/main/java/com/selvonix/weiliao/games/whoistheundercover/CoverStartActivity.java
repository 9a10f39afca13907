/*
 * Entry menu for the game that leads to single-player mode, online mode or the app's home screen,
 * plus one entry that only shows a notice. onCreate binds the four text buttons and routes all
 * their clicks to one onClick switch. Each navigation case starts its target and finishes this
 * screen, so the menu does not stay on the back stack. A back press opens a confirmation dialog
 * instead of leaving at once, and that dialog's two buttons are handled by small listener classes.
 * The page's start and end are reported to the analytics agent in onResume and onPause.
 */
package com.selvonix.weiliao.games.whoistheundercover;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.games.whoistheundercover.net.CoverNetGameActivity;
import com.selvonix.weiliao.games.whoistheundercover.single.CoverMenuActivity;
import com.selvonix.weiliao.model.CoverPlayGame;
import com.selvonix.weiliao.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CoverStartActivity extends Activity implements View.OnClickListener {

    private TextView singleButton;
    private TextView netButton;
    private TextView comingSoonButton;
    private TextView homeButton;
    private ArrayList<CoverPlayGame> playGames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cover_new_main);
        // Views must be found before setClickListeners runs, because it registers listeners on
        // these fields.
        findViews();
        initPlayGames();
        setClickListeners();
    }

    private void initPlayGames() {
        playGames = new ArrayList<>();
    }

    private void setClickListeners() {
        singleButton.setOnClickListener(this);
        netButton.setOnClickListener(this);
        comingSoonButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    private void findViews() {
        singleButton = (TextView) findViewById(R.id.tv_single);
        netButton = (TextView) findViewById(R.id.tv_net);
        comingSoonButton = (TextView) findViewById(R.id.tv_coming_soon);
        homeButton = (TextView) findViewById(R.id.tv_home);
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.ExitDialog);
        // With both outside-touch and back-key cancel turned off, only the dialog's two buttons
        // can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit);
        ((TextView) dialog.findViewById(R.id.exit_tip)).setText("确定退出？");
        dialog.findViewById(R.id.edittext_cancle).setOnClickListener(new DismissDialogListener(
                CoverStartActivity.this, dialog));
        dialog.findViewById(R.id.edittext_confirm).setOnClickListener(new DismissAndFinishListener(
                CoverStartActivity.this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_single:
                startActivity(new Intent(this, CoverMenuActivity.class));
                // Finishing after each start keeps one screen of this flow alive; the online
                // screen starts this menu again from its own back handler.
                finish();
                break;
            case R.id.tv_net:
                startActivity(new Intent(this, CoverNetGameActivity.class));
                finish();
                break;
            case R.id.tv_coming_soon:
                // Only shows a dialog with a coming-soon message built by DialogUtils; nothing is
                // started or finished, so the menu stays open.
                DialogUtils.createLoadingDialog(this, "游戏圈正在建设中，敬请期待！").show();
                break;
            case R.id.tv_home:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the agent can pair
        // the two calls.
        MobclickAgent.onPageEnd("谁是卧底主页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("谁是卧底主页面");
        MobclickAgent.onResume(this);
    }
}
