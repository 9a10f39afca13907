/*
 * Holds the user part of a GameDataResult: uid, nick name, portrait and level. All four are
 * Strings with plain getters and setters and no validation, so level is kept as text.
 */
package com.selvonix.weiliao.model;

public class GameDataUserDetail {
	private String uid;
	private String nick_name;
	private String portrait;
	private String level;
	
	public String getLevel() {
		return level;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getPortrait() {
		return portrait;
	}
	public String getUid() {
		return uid;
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
	public void setUid(String uid) {
		this.uid = uid;
	}
}
