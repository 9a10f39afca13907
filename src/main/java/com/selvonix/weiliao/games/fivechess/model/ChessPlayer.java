package com.selvonix.weiliao.games.fivechess.model;

/**
 * 棋手: a name and an id. The id is also the value the player's stones have on the board
 * (1 black, who moves first, 2 white), so getType and getChess give it too.
 */
public class ChessPlayer {

	private String name;
	private int id;
	// 胜局数
	private int wins;

	public ChessPlayer(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return id;
	}

	public int getChess() {
		return id;
	}

	public void addWin() {
		wins++;
	}
}
