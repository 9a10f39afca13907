/*
 * Has the same layout as the friend chat message bean, with one extra sender field, from_sex,
 * placed right after the sender's nick name. The same holds in both the declarations and the
 * output order. Like that bean, it extends nothing and holds identity, message, gift and game
 * groups as nullable strings. No field is checked against another.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * Nineteen names, one per field. from_sex is fifth, so the only difference from the friend chat
 * message output is that one inserted property.
 */
@JSONType(orders = {
		"from_uid","from_user_name","from_portrait",
		"from_nick_name","from_sex","to_uid",
		"to_user_name","to_portrait","to_nick_name",
		"msg_type","msg_id","msg","gift_name",
		"gift_url","gift_num","game_id",
		"game_name","game_url","game_icon_url"
})
public class ChatLiaoLiaoText {
	
	
	private String from_uid;
	private String from_user_name;
	private String from_portrait;
	private String from_nick_name;
	// Sex is stored as given text, and no set of allowed values is enforced here.
	private String from_sex;
	private String to_uid;
	private String to_user_name;
	private String to_portrait;
	private String to_nick_name;
	private String msg_type;
	// The message id is text, and nothing here generates or checks it. Whoever builds the object
	// supplies it.
	private String msg_id; 
	private String msg;
	
	private String gift_name;
	private String gift_url;
	// The gift count is a string, so a count of 2 is carried as "2" and needs parsing before any
	// arithmetic.
	private String gift_num;
	
	private String game_id;
	private String game_name;
	private String game_url;
	// Game icon url closes the game group. With gift fields it is omitted from default fastjson
	// output while null.
	private String game_icon_url;
	public String getFrom_nick_name() {
		return from_nick_name;
	}
	public String getFrom_portrait() {
		return from_portrait;
	}
	public String getFrom_sex() {
		return from_sex;
	}
	public String getFrom_uid() {
		return from_uid;
	}
	public String getFrom_user_name() {
		return from_user_name;
	}
	public String getGame_icon_url() {
		return game_icon_url;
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
	public String getGift_name() {
		return gift_name;
	}
	public String getGift_num() {
		return gift_num;
	}
	public String getGift_url() {
		return gift_url;
	}
	public String getMsg() {
		return msg;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public String getMsg_type() {
		return msg_type;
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
	public void setFrom_nick_name(String from_nick_name) {
		this.from_nick_name = from_nick_name;
	}
	public void setFrom_portrait(String from_portrait) {
		this.from_portrait = from_portrait;
	}
	public void setFrom_sex(String from_sex) {
		this.from_sex = from_sex;
	}
	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}
	public void setFrom_user_name(String from_user_name) {
		this.from_user_name = from_user_name;
	}
	public void setGame_icon_url(String game_icon_url) {
		this.game_icon_url = game_icon_url;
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
	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}
	public void setGift_num(String gift_num) {
		this.gift_num = gift_num;
	}
	public void setGift_url(String gift_url) {
		this.gift_url = gift_url;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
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
	
	
	

}
