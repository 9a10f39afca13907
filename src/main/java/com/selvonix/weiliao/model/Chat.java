/*
 * Holds one chat record as strings. It covers both ends, with uid, user name, nick name and
 * portrait for sender and receiver, plus content, message, kind fields, read flag and time. It is
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding, removing or retyping a field therefore makes previously serialized copies unreadable.
 */
package com.selvonix.weiliao.model;

import java.io.Serializable;

public class Chat implements Serializable{
	/**
	 * Sits beside type and msg_type as a third kind field. The three are set separately, and none
	 * is derived from another.
	 */
	private String add_friend_type;
	
	private String time;
	private String from_uid;
	private String to_uid;
	private String to_user_name;
	private String from_user_name;
	private String from_nick_name;
	private String from_portrait;
	private String to_nick_name;
	private String to_portrait;
	private String content;
	/**
	 * Holds a count as text. The spelling colum_count is used as it stands by the getter and
	 * setter, so any JSON key or column mapping must match it exactly.
	 */
	private String colum_count;
	
	private String type;
	private String msg;
	
	private String msg_type;
	
	/**
	 * Read state is a string, not a boolean. Callers must compare it against whatever marker text
	 * the stored data uses.
	 */
	private String isread;

	public String getAdd_friend_type() {
		return add_friend_type;
	}

	public String getColum_count() {
		return colum_count;
	}

	public String getContent() {
		return content;
	}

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

	public String getIsread() {
		return isread;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public String getTime() {
		return time;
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

	public void setAdd_friend_type(String add_friend_type) {
		this.add_friend_type = add_friend_type;
	}

	public void setColum_count(String colum_count) {
		this.colum_count = colum_count;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public void setTime(String time) {
		this.time = time;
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
