/*
 * Create-room form for online play, where the mode field and the player-count field each open a
 * bottom popup and write the chosen value back into the form. showPopup builds a new popup on
 * every call. One kind is a mode chooser whose buttons route into this activity's onClick. The
 * other is a wheel of player counts whose two helper listeners share a one-slot array, which
 * carries the selected item to the confirm button. popupWindow and countText are package-visible
 * so those helpers can update and close them. A back press returns to the online lobby screen.
 */
package com.selvonix.weiliao.games.whoistheundercover.net;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.BaseActivity;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.WodiWheelView;

import java.util.ArrayList;
import java.util.List;

public class CoverNetCreateRoomActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private HubaItemTitleBarView titleBar;
    private TextView modeText;
    private EditText roomNameEdit;
    TextView countText;
    private ToggleButton privateToggle;
    private EditText passwordEdit;
    /**
     * Replaced on every showPopup call; the onClick cases that dismiss it expect a popup to have
     * been shown first.
     */
    PopupWindow popupWindow;
    private View rootView;
    private List<String> playerCounts;

    private void setListeners() {
        modeText.setOnClickListener(this);
        roomNameEdit.setOnClickListener(this);
        countText.setOnClickListener(this);
        passwordEdit.setOnClickListener(this);
        titleBar.setLeftBtnOnclickListener(this);
        privateToggle.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand and kept, because showPopup needs a view in this window to anchor the
        // popup to the bottom.
        rootView = getLayoutInflater().inflate(R.layout.a_cover_net_create_room, null);
        setContentView(rootView);
        findViews();
        initData();
        setListeners();
    }

    /**
     * An id of 1 builds the mode chooser and an id of 2 builds the count wheel; the window
     * settings after the branch apply to both.
     */
    private void showPopup(int id) {
        View containerView = null;
        popupWindow = new PopupWindow(this);
        if (id == 1) {
            containerView = getLayoutInflater().inflate(R.layout.layout_game_mode_chooser, null);
            RelativeLayout rlContainer = (RelativeLayout) containerView
                    .findViewById(R.id.rl_container);
            TextView doublewordsModeView = (TextView) containerView
                    .findViewById(R.id.tv_double_words_mode);
            TextView blankModeView = (TextView) containerView.findViewById(R.id.tv_blank_mode);
            TextView cancelView = (TextView) containerView.findViewById(R.id.tv_cancel);
            // The backdrop also reports to onClick, which has no case for rl_container, so a tap
            // on it does nothing.
            rlContainer.setOnClickListener(this);
            doublewordsModeView.setOnClickListener(this);
            blankModeView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        } else if (id == 2) {
            containerView = getLayoutInflater().inflate(R.layout.layout_count_chooser, null);
            final WodiWheelView wheel = (WodiWheelView) containerView
                    .findViewById(R.id.wheel_view);
            wheel.setOffset(1);
            wheel.setSeletion(3);
            wheel.setItems(playerCounts);
            // One-element array shared by the two wheel listeners: WheelSelectionListener writes
            // the selected item and WheelConfirmListener reads it; it stays null until the wheel
            // reports a selection.
            final String[] selectContent = new String[1];
            wheel.setOnWheelViewListener(new WheelSelectionListener(this, selectContent));
            TextView choserConfirm = (TextView) containerView.findViewById(R.id.tv_confirm);
            choserConfirm.setOnClickListener(new WheelConfirmListener(this, selectContent));
            containerView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        }
        // A background drawable together with the focusable and outside-touchable settings lets a
        // tap outside the popup or the back key close it.
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(containerView);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void initData() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE); // 设置左右两边是否可见
        titleBar.setLeftBtnText("返回");
        titleBar.setTitle("创建房间");
        playerCounts = new ArrayList<>();
        // Counts run from 3 to 16, so the list holds 14 entries, which is the size the log line
        // below reports.
        String[] items = {"3人", "4人", "5人", "6人", "7人", "8人", "9人", "10人", "11人", "12人", "13人",
                "14人", "15人", "16人"};
        for (String player : items) {
            playerCounts.add(player);
        }
        LogUtils.logInfo("items = " + playerCounts.size());
    }

    private void findViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        modeText = (TextView) findViewById(R.id.tv_mode);
        roomNameEdit = (EditText) findViewById(R.id.et_room_name);
        countText = (TextView) findViewById(R.id.tv_count);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        privateToggle = (ToggleButton) findViewById(R.id.tb_is_private);
    }

    @Override
    public void onBackPressed() {
        // Because this screen finishes, the lobby is started again here rather than returned to
        // from the back stack.
        startActivity(new Intent(this, CoverNetGameActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mode:
                showPopup(1);
                break;
            case R.id.tv_double_words_mode:
                modeText.setText("双词模式");
                // Dismisses the popup created by the most recent showPopup(1) call.
                popupWindow.dismiss();
                break;
            case R.id.tv_blank_mode:
                modeText.setText("空白模式");
                popupWindow.dismiss();
                break;
            // Same exit as onBackPressed: start the lobby and close this screen.
            case R.id.cancel_btn:
                startActivity(new Intent(this, CoverNetGameActivity.class));
                finish();
                break;
            // tv_cancel exists in both popup layouts, so this one case closes either chooser.
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_count:
                showPopup(2);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }
}
