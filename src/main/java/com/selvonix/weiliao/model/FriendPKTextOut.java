/*
 * Carries a message between two users that refers to a game. It holds the sender's uid, user name,
 * portrait and nick name, the same four details for the recipient, a type, a message id, and the
 * game's id, name and URL. Each of the thirteen String fields has a plain getter and setter with
 * no validation. The JSONType annotation makes fastjson write the sender fields first, then the
 * recipient fields, then type, msg_id and the game fields.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = { "from_uid", "from_user_name", "from_portrait",
		"from_nick_name", "to_uid", "to_user_name", "to_portrait",
		"to_nick_name", "type", "msg_id", "game_id", "game_name", "game_url" })
public class FriendPKTextOut extends JSONObject {
	private String from_uid;
	private String from_user_name;
	private String from_portrait;
	private String from_nick_name;
	// The from_ and to_ fields mirror each other, so swapping sender and recipient means swapping
	// all four pairs.
	private String to_uid;
	private String to_user_name;
	private String to_portrait;
	private String to_nick_name;
	private String type;
	// msg_id is stored as given; this class neither generates it nor checks it for duplicates.
	private String msg_id;
	private String game_id;
	private String game_name;
	private String game_url;

	public String getFrom_nick_name() {
		return from_nick_name;
	}

	public String getFrom_portrait() {
		return from_portrait;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public String getFrom_user_name() {
		return from_user_name;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getGame_name() {
		return game_name;
	}

	public String getGame_url() {
		return game_url;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getTo_nick_name() {
		return to_nick_name;
	}

	public String getTo_portrait() {
		return to_portrait;
	}

	public String getTo_uid() {
		return to_uid;
	}

	public String getTo_user_name() {
		return to_user_name;
	}

	public String getType() {
		return type;
	}

	public void setFrom_nick_name(String from_nick_name) {
		this.from_nick_name = from_nick_name;
	}

	public void setFrom_portrait(String from_portrait) {
		this.from_portrait = from_portrait;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public void setFrom_user_name(String from_user_name) {
		this.from_user_name = from_user_name;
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

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setTo_nick_name(String to_nick_name) {
		this.to_nick_name = to_nick_name;
	}

	public void setTo_portrait(String to_portrait) {
		this.to_portrait = to_portrait;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public void setTo_user_name(String to_user_name) {
		this.to_user_name = to_user_name;
	}

	public void setType(String type) {
		this.type = type;
	}
}
