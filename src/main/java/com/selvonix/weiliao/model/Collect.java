/*
 * Pairs a game name with its highest score, and the score is held as text. For example, "90" sorts
 * above "100" unless both are parsed first.
 */
package com.selvonix.weiliao.model;

public class Collect {
	
	private String game_name;
	private String max_score;
	public String getGame_name() {
		return game_name;
	}
	public String getMax_score() {
		return max_score;
	}
	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}
	public void setMax_score(String max_score) {
		this.max_score = max_score;
	}
	
	

}
