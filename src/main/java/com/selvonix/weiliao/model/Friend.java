/*
 * Describes one friend entry. It holds identity fields (uid, username, nick name, remark), profile
 * details (age, sex, portrait, level) and a link to a game through game_id, game_url and
 * home_owner_uid. Unlike the classes with JSONType annotations, it does not extend JSONObject, so
 * it is a plain bean filled through its setters.
 */
package com.selvonix.weiliao.model;

public class Friend {
	private String uid;
	private String username;
	private String nick_name;
	/**
	 * Age is a String like every field here, so any numeric comparison needs parsing first.
	 */
	private String age;
	private String remark;
	private String sex;
	private String portrait;
	private String level;
	private String game_url;
	private String game_id;
	private String home_owner_uid;

	public String getAge() {
		return age;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getGame_url() {
		return game_url;
	}

	public String getHome_owner_uid() {
		return home_owner_uid;
	}

	public String getLevel() {
		return level;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getRemark() {
		return remark;
	}

	public String getSex() {
		return sex;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public void setGame_url(String game_url) {
		this.game_url = game_url;
	}

	public void setHome_owner_uid(String home_owner_uid) {
		this.home_owner_uid = home_owner_uid;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
