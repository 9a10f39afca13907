/*
 * Carries game id, name and url, house owner uid, room name, user uid and name, and level as plain
 * strings, with no type field. Output order is fixed by the annotation. Like the other JSONObject
 * subclasses here, its values stay in private fields. The setters never add entries to the
 * inherited map.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * Names all eight fields in the same order they are declared, so serialized output follows the
 * source sequence: game first, then owner, room, user and level.
 */
@JSONType(orders = {
		"game_id","game_name","game_url",
		"house_owner_uid","room_name","uid",
		"user_name","level"
})
public class AgainGameOut extends JSONObject{
	
	
	private String game_id;
	private String game_name;
	
	private String game_url;
	private String house_owner_uid;
	
	private String room_name;
	private String uid;
	private String user_name;
	private String level;
	public String getGame_id() {
		return game_id;
	}
	public String getGame_name() {
		return game_name;
	}
	public String getGame_url() {
		return game_url;
	}
	public String getHouse_owner_uid() {
		return house_owner_uid;
	}
	public String getLevel() {
		return level;
	}
	public String getRoom_name() {
		return room_name;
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
	public void setHouse_owner_uid(String house_owner_uid) {
		this.house_owner_uid = house_owner_uid;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
	

}
