/*
 * Carries the values for creating a room: the creator's uid and user name, a room name and
 * password, the game's id, name and URL, two player counts, a level, a seconds value and a
 * latitude and longitude. Every field has a plain getter and setter with no validation. The
 * JSONType annotation fixes the order in which fastjson writes the fields, from uid first to lat
 * and lng last.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = { "uid", "user_name", "room_name", "game_id", "game_name",
		"game_url", "total_player_num", "player_num", "level",
		"second", "pwd", "lat", "lng" })
public class CreateRoomOut extends JSONObject {
	private String uid;
	private String user_name;
	private String room_name;
	private String game_id;
	private String game_name;
	private String game_url;
	// Counts are kept as Strings, so a caller holding numbers must format them first; for example,
	// 4 becomes "4".
	private String total_player_num;
	private String player_num;
	private String level;
	private String second;
	private String pwd;
	// Latitude and longitude are also Strings, and no parsing or range check happens here.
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
	public String getPlayer_num() {
		return player_num;
	}
	public String getPwd() {
		return pwd;
	}
	public String getRoom_name() {
		return room_name;
	}
	public String getSecond() {
		return second;
	}
	public String getTotal_player_num() {
		return total_player_num;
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
	public void setPlayer_num(String player_num) {
		this.player_num = player_num;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}
	public void setSecond(String second) {
		this.second = second;
	}
	public void setTotal_player_num(String total_player_num) {
		this.total_player_num = total_player_num;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
