/*
 * Carries a user's uid and user name, a game's id, name and URL, a level, and a latitude and
 * longitude. It matches CreateRoomOut without the room name, player counts, seconds and password
 * fields. The JSONType annotation keeps the shared fields in the same relative order as in
 * CreateRoomOut.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = { "uid", "user_name", "game_id", "game_name", "game_url",
		"level", "lat", "lng" })
public class GameFastOut extends JSONObject {
	private String uid;
	private String user_name;
	private String game_id;
	private String game_name;
	private String game_url;
	private String level;
	// lat and lng are Strings, so the caller must format coordinates before setting them.
	private String lat;
	private String lng;

	public String getGame_id() {
		return game_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public String getGame_url() {
		return game_url;
	}

	public String getLat() {
		return lat;
	}

	public String getLevel() {
		return level;
	}

	public String getLng() {
		return lng;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public void setGame_name(String game_name) {
		this.game_name = game_name;
	}

	public void setGame_url(String game_url) {
		this.game_url = game_url;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
