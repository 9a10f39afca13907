/*
 * Holds a board position as a row and column, filled by findBestMove.
 */
package com.selvonix.weiliao.games.fivechess.model;

public class Move {
	// 电脑获取的着法
		public int row;
		public int col;

		public Move() {
		}

		public Move(int row, int col) {
			this.row = row;
			this.col = col;
		}
}
