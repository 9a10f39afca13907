/*
 * Holds one game's result history: its id and name, the total plays, the dogfall, win and lose
 * counts, a victories value and a list of ImageUrl entries. Compared with GameDataHistoryRecord,
 * it has these result counts in place of max_top and max_total.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class GameNetDataHistoryRecord {
	private String game_id;
	private String game_name;
	private String play_count;
	/**
	 * All counts are Strings, and nothing here checks that the dogfall, win and lose counts add up
	 * to play_count.
	 */
	private String dogfall_count;
	private String win_count;
	private String lose_count;
	private String victories;
	private List<ImageUrl> game_record_image;

	public String getDogfall_count() {
		return dogfall_count;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public List<ImageUrl> getGame_record_image() {
		return game_record_image;
	}

	public String getLose_count() {
		return lose_count;
	}

	public String getPlay_count() {
		return play_count;
	}

	public String getVictories() {
		return victories;
	}

	public String getWin_count() {
		return win_count;
	}

	public void setDogfall_count(String dogfall_count) {
		this.dogfall_count = dogfall_count;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public void setGame_record_image(List<ImageUrl> game_record_image) {
		this.game_record_image = game_record_image;
	}

	public void setLose_count(String lose_count) {
		this.lose_count = lose_count;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}

	public void setVictories(String victories) {
		this.victories = victories;
	}

	public void setWin_count(String win_count) {
		this.win_count = win_count;
	}
}
