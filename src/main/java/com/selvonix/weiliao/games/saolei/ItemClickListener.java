/*
 * Handles a tap on a grid cell while the game is running. In flag mode, a tap on an unopened cell
 * toggles its flag and updates the remaining-mine counter. Otherwise the tap opens the cell
 * through onCellReveal, and a tap on an already open cell first runs MineField.chordOpen on its
 * neighbours. Outside flag mode, flagged cells ignore taps.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;
import com.selvonix.weiliao.utils.LogUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {
    SaoLeiActivity activity;

    ItemClickListener(SaoLeiActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.logInfo("system" + position);
        // Taps do nothing while gameRunning is false.
        if (!activity.gameRunning) {

            return;
        }

        CellState cell = activity.boardAdapter.getCell(position);
        if (activity.boardAdapter.flagMode) {
            if (!cell.isFinished()) {
                // The flag state is read before it is toggled below. So an unflagged cell lowers
                // mineCount, for example 10 becomes 9, and a flagged one raises it back by one.
                if (!cell.isFlagged()) {
                    activity.personView.setLei("" + (--activity.mineCount));
                    MusicPlayerSaolei.playSound(R.raw.flag, 0);
                } else {
                    activity.personView.setLei("" + (++activity.mineCount));
                    LogUtils.logError("标记");
                }
                cell.setFlagged(!cell.isFlagged());
                activity.boardAdapter.notifyDataSetChanged();
            } else {
                // On an already open cell, flag mode behaves like a normal tap: chord the
                // neighbours first, then run the reveal callback.
                activity.boardAdapter.board.chordOpen(position);
                activity.onCellReveal(cell, position);
                activity.boardAdapter.notifyDataSetChanged();
            }

        } else {
            // Outside flag mode, a flagged cell cannot be opened by a tap.
            if (!cell.isFlagged()) {
                if (!cell.isFinished()) {
                    activity.onCellReveal(cell, position);
                    activity.boardAdapter.notifyDataSetChanged();
                } else {
                    LogUtils.logError("判断");
                    activity.boardAdapter.board.chordOpen(position);
                    activity.onCellReveal(cell, position);
                    activity.boardAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
