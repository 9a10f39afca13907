/*
 * Holds four Strings with plain accessors: the house owner's uid, a game id, a room name and a
 * type. The JSONType annotation has fastjson write them in that order. It shares its first two
 * fields with ExitGameOut and GameOverOut and adds room_name and type.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = { "house_owner_uid", "game_id", "room_name", "type" })
public class GameBeginOut extends JSONObject {
	private String house_owner_uid;
	private String game_id;
	private String room_name;
	private String type;
	public String getGame_id() {
		return game_id;
	}
	public String getHouse_owner_uid() {
		return house_owner_uid;
	}
	public String getRoom_name() {
		return room_name;
	}
	public String getType() {
		return type;
	}
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	public void setHouse_owner_uid(String house_owner_uid) {
		this.house_owner_uid = house_owner_uid;
	}
	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}
	public void setType(String type) {
		this.type = type;
	}
}
