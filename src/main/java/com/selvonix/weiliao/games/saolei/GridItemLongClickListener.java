package com.selvonix.weiliao.games.saolei;

import android.view.View;
import android.widget.AdapterView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.saolei.view.MusicPlayerSaolei;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SaoLeiNetActivity activity;

	GridItemLongClickListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Long press toggles the mark in any mode and skips the gameOverPending and canPlay check
		// that taps use.
		CellState clickedCell = activity.gridAdapter.getCell(position);
		if (!clickedCell.isFinished()) {
            MusicPlayerSaolei.playSound(R.raw.sound_flag, 0);
			if (!clickedCell.isFlagged()) {
				activity.timeLeft--;
				activity.timeText.setText(activity.timeLeft + "");
			} else {
				activity.timeLeft++;
				activity.timeText.setText(activity.timeLeft + "");
			}
			clickedCell.setFlagged(!clickedCell.isFlagged());
			activity.gridAdapter.notifyDataSetChanged();
		}
		// Returning true consumes the event, so the tap handler does not also fire.
		return true;
	}
}
