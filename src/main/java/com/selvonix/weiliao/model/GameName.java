/*
 * Describes one game: its id, name, type, play count, image, an is_pk value and a link. All of
 * these are Strings with plain accessors.
 */
package com.selvonix.weiliao.model;

public class GameName {
	private String game_id;
	private String game_name;
	private String game_type;
	private String play_count;
	private String image;
	/**
	 * is_pk is a String, not a boolean, so callers must compare its text; this class defines no
	 * accepted values.
	 */
	private String is_pk;
	private String link;

	public String getGame_id() {
		return game_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public String getGame_type() {
		return game_type;
	}

	public String getImage() {
		return image;
	}

	public String getIs_pk() {
		return is_pk;
	}

	public String getLink() {
		return link;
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

	public void setGame_type(String game_type) {
		this.game_type = game_type;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIs_pk(String is_pk) {
		this.is_pk = is_pk;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPlay_count(String play_count) {
		this.play_count = play_count;
	}
}
