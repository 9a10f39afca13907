/*
 * Carries one text item tied to a game. It holds the sender's uid, user name, portrait and nick
 * name, a type string, the game's id, name and URL, a comment, and three content slots labelled
 * top, middle and bottom. It is a passive holder: each of the twelve String fields has one getter
 * and one setter with no checks. The JSONType annotation sets the order fastjson writes them in.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = { "uid", "user_name", "portrait", "nick_name", "type",
		"game_id", "game_name", "game_url", "comment", "top_content",
		"mid_content", "bottom_content" })
public class DanMuTextOut extends JSONObject {
	private String uid;
	private String user_name;
	private String portrait;
	private String nick_name;
	// type accepts any String, null included; this class defines no allowed values.
	private String type;
	private String game_id;
	private String game_name;
	private String game_url;
	private String comment;
	private String top_content;
	private String mid_content;
	private String bottom_content;

	public String getBottom_content() {
		return bottom_content;
	}

	public String getComment() {
		return comment;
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

	public String getMid_content() {
		return mid_content;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getTop_content() {
		return top_content;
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

	public void setBottom_content(String bottom_content) {
		this.bottom_content = bottom_content;
	}

	public void setComment(String comment) {
		this.comment = comment;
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

	public void setMid_content(String mid_content) {
		this.mid_content = mid_content;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setTop_content(String top_content) {
		this.top_content = top_content;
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
