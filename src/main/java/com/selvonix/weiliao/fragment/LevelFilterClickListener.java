package com.selvonix.weiliao.fragment;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.CreamePopupWindow;

/**
 * Handles clicks on the level select button and on the three popup items. The popup gets its own instance
 * of this listener, so item clicks come back here.
 */
public class LevelFilterClickListener implements View.OnClickListener {
    final LinkRankFragment host;

    public LevelFilterClickListener(LinkRankFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.level_select_button:
                host.levelPopup = new CreamePopupWindow(host.context, new LevelFilterClickListener(host));
                host.levelPopup.showAsDropDown(host.levelText, 85, 0);
                break;
            // These cases use the levelPopup made by an earlier label click. They only change the
            // label text and start no reload.
            case R.id.pop_ranking_primary:
                host.levelText.setText("初级");
                host.levelPopup.dismiss();
                break;
            case R.id.pop_ranking_middle:
                host.levelText.setText("中级");
                host.levelPopup.dismiss();
                break;
            case R.id.pop_ranking_high:
                host.levelText.setText("高级");
                host.levelPopup.dismiss();
                break;
        }
    }

}
