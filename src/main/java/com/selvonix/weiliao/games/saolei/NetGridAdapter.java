/*
 * Adapts a MineField to a GridView for the networked game, drawing each cell as an ImageView with
 * a fixed pixel size given at construction. The adapter builds and owns the board. The reveal and
 * toggle methods change that board and then call notifyDataSetChanged to redraw. flagMode only
 * changes the icon shown for unopened cells.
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
import com.selvonix.weiliao.utils.LogUtils;

public class NetGridAdapter extends BaseAdapter {
	private int size;
	public MineField board;
	public boolean flagMode = false;
	/**
	 * Width and height in pixels of every cell view, applied in getView.
	 */
	private int cellSize;

	private Context context;

	public NetGridAdapter(int size, Context context, GridView gridView,
			int cellSize) {
		this.size = size;
		this.board = new MineField(size);
		this.context = context;
		this.cellSize = cellSize;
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
		// A size of 30 is laid out as 30 by 16, giving 480 positions rather than 900; every other
		// size is square.
		if (size == 30)
			return size * 16;
		else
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
			imageView = (ImageView) cellInflater.inflate(
					R.layout.item_grid_game, null);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource(getCellIcon(getCell(pos)));
		// This dimension is read only to be logged and has no effect on the cell size.
		Float fh = context.getResources().getDimension(R.dimen.pading_small);
		LogUtils.logInfo("lei" + String.valueOf(fh));
		// Cells have a fixed square size, unlike GridAdapter, which derives row height from the
		// grid width.
		imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
		return imageView;
	}
}
