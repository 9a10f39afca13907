/*
 * Carries one chat line tied to a game id and a house owner uid: the speaker's uid, user name and
 * portrait, then message type and text. It extends org.json.JSONObject, but its values live only
 * in the fields, and the setters fill no inherited entries.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * Seven names for seven fields, so output runs from game context to speaker to message.
 */
@JSONType(orders = {
		"game_id", "house_owner_uid", "uid", "user_name", "portrait", "msg_type", "msg"
})
public class ChatTextOut extends JSONObject{
	private String game_id;
	private String house_owner_uid;
	private String uid;
	
	private String user_name;
	private String portrait;
	private String msg_type;
	private String msg;
	
	
	public String getGame_id() {
		return game_id;
	}
	public String getHouse_owner_uid() {
		return house_owner_uid;
	}
	public String getMsg() {
		return msg;
	}
	public String getMsg_type() {
		return msg_type;
	}
	public String getPortrait() {
		return portrait;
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
	public void setHouse_owner_uid(String house_owner_uid) {
		this.house_owner_uid = house_owner_uid;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
	
	

}
