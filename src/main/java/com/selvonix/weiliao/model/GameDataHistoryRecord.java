/*
 * Holds one game's history summary: its id and name, a play count, the max_top and max_total
 * values, and a list of ImageUrl entries. Counts and maxima are Strings, so no arithmetic happens
 * here.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class GameDataHistoryRecord {
	private String game_id;
	private String game_name;
	private String play_count;
	private String max_top;
	private String max_total;
	/**
	 * The list starts null, and the setter stores the caller's reference without copying it, so
	 * later changes the caller makes to that list show through here.
	 */
	private List<ImageUrl> game_record_image;

	public String getGame_id() {
		return game_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public List<ImageUrl> getGame_record_image() {
		return game_record_image;
	}

	public String getMax_top() {
		return max_top;
	}

	public String getMax_total() {
		return max_total;
	}

	public String getPlay_count() {
		return play_count;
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

	public void setMax_top(String max_top) {
		this.max_top = max_top;
	}

	public void setMax_total(String max_total) {
		this.max_total = max_total;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}
}
