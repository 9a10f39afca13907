/*
 * A long press toggles the flag on any unopened cell, whether or not flag mode is on, and adjusts
 * the remaining-mine counter by one. It does not check gameRunning.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    SaoLeiActivity activity;

    ItemLongClickListener(SaoLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        CellState cell = activity.boardAdapter.getCell(position);

        if (!cell.isFinished()) {
            MusicPlayerSaolei.playSound(R.raw.flag, 0);
            if (!cell.isFlagged()) {
                activity.personView.setLei("" + (--activity.mineCount));
            } else {
                activity.personView.setLei("" + (++activity.mineCount));
            }
            cell.setFlagged(!cell.isFlagged());
            activity.boardAdapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, so the item click listener does not also fire
        // for the same gesture.
        return true;
    }
}
