/*
 * Groups a user's game statistics into one result: a GameDataUserDetail, a list of
 * GameDataHistoryRecord summaries and a list of GameNetDataHistoryRecord result records.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class GameDataResult {
	/**
	 * All three fields start null until set, so a caller should check for null before iterating
	 * either list.
	 */
	private List<GameDataHistoryRecord> gameDataHistoryRecords;
	
	private GameDataUserDetail gameDataUserDetail;
	
	private List<GameNetDataHistoryRecord> gameNetDataHistoryRecords;

	public List<GameDataHistoryRecord> getGameDataHistoryRecords() {
		return gameDataHistoryRecords;
	}

	public GameDataUserDetail getGameDataUserDetail() {
		return gameDataUserDetail;
	}

	public List<GameNetDataHistoryRecord> getGameNetDataHistoryRecords() {
		return gameNetDataHistoryRecords;
	}

	public void setGameDataHistoryRecords(
			List<GameDataHistoryRecord> gameDataHistoryRecords) {
		this.gameDataHistoryRecords = gameDataHistoryRecords;
	}

	public void setGameDataUserDetail(GameDataUserDetail gameDataUserDetail) {
		this.gameDataUserDetail = gameDataUserDetail;
	}

	public void setGameNetDataHistoryRecords(
			List<GameNetDataHistoryRecord> gameNetDataHistoryRecords) {
		this.gameNetDataHistoryRecords = gameNetDataHistoryRecords;
	}
}
