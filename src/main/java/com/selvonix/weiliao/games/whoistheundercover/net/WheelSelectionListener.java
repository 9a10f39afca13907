/*
 * Wheel callback that records each selected item in slot 0 of the array shared with
 * WheelConfirmListener, so confirming applies the last selection; it also logs the index and item.
 */
package com.selvonix.weiliao.games.whoistheundercover.net;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.WodiWheelView;

class WheelSelectionListener extends WodiWheelView.OnWheelViewListener {

    final CoverNetCreateRoomActivity activity;
    final String[] selection;

    WheelSelectionListener(CoverNetCreateRoomActivity activity, String[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        super.onSelected(selectedIndex, item);
        LogUtils.logInfo("index = " + selectedIndex + "-----item = " + item);
        selection[0] = item;
    }
}
