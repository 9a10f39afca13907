/*
 * Routes taps on the networked board. In flag mode, a tap on an unopened cell toggles its flag and
 * adjusts the counter shown. In either mode, a tap on an opened cell first runs chordOpen on the
 * board and then handleCellClick. In open mode, an unopened, unflagged cell goes straight to
 * handleCellClick. Each branch that changes state ends with notifyDataSetChanged.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;
import com.selvonix.weiliao.utils.LogUtils;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SaoLeiNetActivity activity;

	GridItemClickListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Taps are ignored unless gameOverPending and canPlay are both true.
		if (activity.gameOverPending && activity.canPlay) {
			CellState clickedCell = activity.gridAdapter.getCell(position);
			if (activity.gridAdapter.flagMode) {
				if (!clickedCell.isFinished()) {
                    MusicPlayerSaolei.playSound(R.raw.sound_flag, 0);
					if (!clickedCell.isFlagged()) {
						// Toggling a cell to flagged takes one from timeLeft; toggling it back
						// adds one, so the count stays balanced.
						activity.timeLeft--;
						activity.timeText.setText(activity.timeLeft + "");
					} else {
						activity.timeLeft++;
						activity.timeText.setText(activity.timeLeft + "");
					}
					// The flag is flipped only after the counter is adjusted, because the branch
					// above reads the old flag state.
					clickedCell.setFlagged(!clickedCell.isFlagged());
					activity.gridAdapter.notifyDataSetChanged();
				} else {
					LogUtils.logError("判断");
					// chordOpen changes the board by index, and handleCellClick then sees the
					// tapped cell after that change.
					activity.gridAdapter.board.chordOpen(position);
					activity.handleCellClick(clickedCell, position);
					activity.gridAdapter.notifyDataSetChanged();
				}

			} else {
				// In open mode, flagged cells ignore taps.
				if (!clickedCell.isFlagged()) {
					if (!clickedCell.isFinished()) {
						activity.handleCellClick(clickedCell, position);
						activity.gridAdapter.notifyDataSetChanged();
					} else {
						LogUtils.logError("判断");
						activity.gridAdapter.board.chordOpen(position);
						activity.handleCellClick(clickedCell, position);
						activity.gridAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
