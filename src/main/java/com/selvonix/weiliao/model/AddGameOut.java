/*
 * Bundles a user, a house owner's uid and a game's id, name, url, room name, level and type into
 * one flat bean. The fastjson annotation fixes the order in which these fields are written. The
 * class extends org.json.JSONObject, but its values live only in the private fields below. The
 * setters put nothing into the inherited map, so reading it through JSONObject accessors finds no
 * entries.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * Lists all nine properties in declaration order, from user to owner to game and room, then type.
 * A field added to the class needs a name here to get a fixed position.
 */
@JSONType(orders = {
		"uid","user_name",
		"house_owner_uid","game_id","game_name",
		"game_url","room_name","level",
		"type"
})
public class AddGameOut extends JSONObject{
	
	private String uid;
	private String user_name;

	private String house_owner_uid;
	private String game_id;
	private String game_name;

	private String game_url;
	private String room_name;
	private String level;

	private String type;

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

	public String getType() {
		return type;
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

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
	
	
	

}
