/*
 * Holds three String identifiers: the house owner's uid, a game id and a uid. They have plain
 * accessors, and the JSONType annotation makes fastjson write them in exactly that order.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = { "house_owner_uid", "game_id", "uid" })
public class ExitGameOut extends JSONObject {
	private String house_owner_uid;
	private String game_id;
	private String uid;
	public String getGame_id() {
		return game_id;
	}
	public String getHouse_owner_uid() {
		return house_owner_uid;
	}
	public String getUid() {
		return uid;
	}
	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}
	public void setHouse_owner_uid(String house_owner_uid) {
		this.house_owner_uid = house_owner_uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
