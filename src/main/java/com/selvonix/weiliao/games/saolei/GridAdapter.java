/*
 * Adapts a square MineField of size by size cells to a GridView, with one ImageView per cell. The
 * adapter creates and owns the board. The reveal and toggle methods change the board and then call
 * notifyDataSetChanged so the grid redraws. flagMode leaves the board alone and only swaps the
 * icon drawn for unopened cells, so code that flips it must refresh the grid itself.
 */
package com.selvonix.weiliao.games.saolei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvonix.weiliao.R;

public class GridAdapter extends BaseAdapter {
	private int size;
	public MineField board;
	/**
	 * Public so mode toggles can flip it; getCellIcon reads it only for unopened, unflagged cells.
	 */
	public boolean flagMode = false;

	private Context context;
	private GridView gridView;

	public GridAdapter(int size, Context context, GridView gridView) {
		this.size = size;
		this.board = new MineField(size);
		this.context = context;
		this.gridView = gridView;
	}

	/**
	 * Checked in order and the first match wins: flagged states, then unfinished cells by mode,
	 * then mines, then numbers.
	 */
	private int getCellIcon(CellState cell) {
		int iconID;
		if (cell.isFlagged() && !cell.isQuestioned()) {
			iconID = R.mipmap.saolei_flag;
		} else if (cell.isFlagged() && cell.isQuestioned()) {
			iconID = R.mipmap.saolei_question;
		} else if (!cell.isFinished()) {
			if (flagMode) {
				iconID = R.mipmap.saolei_flag_mode;
			} else {
				iconID = R.mipmap.saolei_cell_hidden;
			}
		} else if (cell.isMine() && cell.isExploded()) {
			iconID = R.mipmap.saolei_mine_exploded;
		} else if (cell.isMine() && !cell.isExploded()) {
			iconID = R.mipmap.saolei_mine;
		} else if (cell.getAdjacentMines() == 0) {
			iconID = R.mipmap.i00;
		} else {
			// Looked up by name "i0" plus adjacentMines, e.g. 3 gives "i03"; a missing mipmap yields
			// 0.
			iconID = context.getResources().getIdentifier(
					"i0" + cell.getAdjacentMines(), "mipmap",
					context.getPackageName());
		}
		return iconID;
	}

	public CellState getCell(int location) {
		return board.cellAt(location);
	}

	public boolean isFinished() {
		return board.isSolved();
	}

	public void revealMines() {
		board.revealMines();
		notifyDataSetChanged();
	}

	public void revealCell(int pos) {
		board.openCellByIndex(pos);
		notifyDataSetChanged();
	}

	public void toggleMarks() {
		board.toggleMarks();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The board is square, so a size of 9 gives 81 cells at positions 0 to 80.
		return size * size;
	}

	@Override
	public Object getItem(int pos) {
		return getCell(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			LayoutInflater cellInflater = LayoutInflater.from(context);
			// Inflated with no parent, so the layout root's own params are dropped; that is why
			// params are set explicitly below.
			imageView = (ImageView) cellInflater.inflate(
					R.layout.item_grid_game, null);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(getCellIcon(getCell(pos)));
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, gridView.getWidth() / size));
		return imageView;
	}
}
