/*
 * Holds the state of one minesweeper cell. onCellReveal reads isMine and getAdjacentMines and then
 * sets finished. The four-argument constructor fills the board-layout values. The no-argument
 * constructor leaves every field at its default, so such a cell is neither a mine nor a border
 * cell.
 */
package com.selvonix.weiliao.games.saolei;

/**
 * Per-cell state. Fields default to false and 0. border has no setter and is set only by the
 * four-argument constructor.
 */
public class CellState {
	private boolean questioned;
	private boolean flagged;
	private boolean finished;
	private int adjacentMines;
	private boolean mine;
	private boolean border;
	/**
	 * Starts false and is only ever changed through setExploded.
	 */
	private boolean exploded = false;
	
	public CellState(){
		
	}
	/**
	 * Leaves questioned, flagged and exploded at false.
	 */
	public CellState(boolean finished, int adjacentMines, boolean mine, boolean border){
		this.finished = finished;
		this.adjacentMines = adjacentMines;
		this.mine = mine;
		this.border = border;
	}

	
	public void setAdjacentMines(int adjacentMines) {
		this.adjacentMines = adjacentMines;
	}
	
	public void setQuestioned(boolean questioned) {
		this.questioned = questioned;
	}
	
	public boolean isQuestioned() {
		return questioned;
	}
	
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	
	public boolean isFlagged() {
		return flagged;
	}
	
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	
	public boolean isFinished() {
		return finished;
	}

	public int getAdjacentMines() {
		return adjacentMines;
	}
	
	public void setMine(boolean mine){
		this.mine = mine;
	}
	
	public void setExploded(boolean exploded){
		this.exploded = exploded;
	}
	
	public boolean isMine(){
		return this.mine;
	}

	public boolean isBorder() {
		return border;
	}
	
	public boolean isExploded() {
		return exploded;
	}
	
}
