package com.selvonix.weiliao.games.fivechess.model;

import android.os.Handler;

import java.util.LinkedList;

/**
 * 五子棋对局: a 15 x 15 board, indexed [row][col], 0 empty or the id of the player whose stone is
 * there. The first player moves first. After each move the handler gets what 0 with arg1 = the
 * winner's id when the move makes five or more in a row, otherwise the turn passes and the handler
 * gets what 1 (mode 0, against the computer, which then moves) or what 2 (only the turn display).
 * Moves may come from the UI thread and from the computer's thread, so the state is guarded.
 */
public class ChessGame {

	private static final int SIZE = 15;

	private final Handler handler;
	private final ChessPlayer player1;
	private final ChessPlayer player2;
	private ChessPlayer active;
	private int mode;
	private final int[][] board = new int[SIZE][SIZE];
	// 着法记录，用于悔棋
	private final LinkedList<Move> moves = new LinkedList<Move>();
	private boolean over;

	public ChessGame(Handler handler, ChessPlayer player1, ChessPlayer player2) {
		this.handler = handler;
		this.player1 = player1;
		this.player2 = player2;
		this.active = player1;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getWidth() {
		return SIZE;
	}

	public int getHeight() {
		return SIZE;
	}

	public int[][] getBoard() {
		return board;
	}

	public ChessPlayer getPlayer1() {
		return player1;
	}

	/** Id of the player to move. */
	public synchronized int getActivePlayer() {
		return active.getId();
	}

	public synchronized int getCurrentTurn() {
		return active.getType();
	}

	public synchronized int getCurrentChess() {
		return active.getChess();
	}

	/**
	 * Plays a stone for player. Returns false, changing nothing, when the game is over, it is not
	 * that player's turn or the point is taken or off the board.
	 */
	public synchronized boolean addMove(Move move, ChessPlayer player) {
		if (over || move == null || player != active || move.row < 0 || move.row >= SIZE
				|| move.col < 0 || move.col >= SIZE || board[move.row][move.col] != 0) {
			return false;
		}
		board[move.row][move.col] = player.getChess();
		moves.add(new Move(move.row, move.col));
		if (isFive(move.row, move.col, player.getChess())) {
			over = true;
			handler.sendMessage(handler.obtainMessage(0, player.getId(), 0));
		} else {
			active = active == player1 ? player2 : player1;
			handler.sendEmptyMessage(mode == 0 ? 1 : 2);
		}
		return true;
	}

	public boolean applyMove(Move move, ChessPlayer player) {
		return addMove(move, player);
	}

	/** Takes back the last stone; that stone's player is to move again. */
	public synchronized void undo() {
		if (moves.isEmpty()) {
			return;
		}
		Move last = moves.removeLast();
		int chess = board[last.row][last.col];
		board[last.row][last.col] = 0;
		active = chess == player1.getChess() ? player1 : player2;
		over = false;
	}

	/** Empties the board; the first player moves. */
	public synchronized void reset() {
		for (int[] row : board) {
			for (int c = 0; c < row.length; c++) {
				row[c] = 0;
			}
		}
		moves.clear();
		active = player1;
		over = false;
	}

	private boolean isFive(int row, int col, int chess) {
		int[][] directions = { { 0, 1 }, { 1, 0 }, { 1, 1 }, { 1, -1 } };
		for (int[] d : directions) {
			int count = 1;
			for (int k = 1; k < 5; k++) {
				int r = row + d[0] * k, c = col + d[1] * k;
				if (r < 0 || r >= SIZE || c < 0 || c >= SIZE || board[r][c] != chess) {
					break;
				}
				count++;
			}
			for (int k = 1; k < 5; k++) {
				int r = row - d[0] * k, c = col - d[1] * k;
				if (r < 0 || r >= SIZE || c < 0 || c >= SIZE || board[r][c] != chess) {
					break;
				}
				count++;
			}
			if (count >= 5) {
				return true;
			}
		}
		return false;
	}
}
