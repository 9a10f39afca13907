/*
 * Holds one user's profile as strings with plain accessors. It covers uid, username, nick and
 * remark names, portrait, mood, sex, age, VIP flag, level and VIP level. Fields are declared in
 * two groups with accessors between them, which does not affect behaviour. As a Serializable class
 * with no declared serialVersionUID, its derived id changes when fields change, and previously
 * serialized copies then fail to load.
 */
package com.selvonix.weiliao.model;

import java.io.Serializable;

public class Child implements Serializable{
	/**
	 * 用户性别
	 */
	private String sex;
	
	// 用户年龄
	private String age;
	
     // 是否为VIP
	private String is_vip;
	
	// 用户 等级
	private String level;
	
	
	// 用户 VIP等级
	private String vip_level;
	
	//备注名
	private String remark_name;

	public String getRemark_name() {
		return remark_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getVip_level() {
		return vip_level;
	}

	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}
	
	/**
	 * Nick name is separate from username and remark_name. None falls back to another when null.
	 */
	private String nick_name;
	
	/**
	 *  用户 头像
	 */
	private String portrait;
	/**
	 *	用户 个性签名
	 */
	private String mood;
	
	/**
	 * The user id is text like every other field here, with no format check.
	 */
	private String uid;
	
	/**
	 *  用户用户名
	 */
	
	private String username;

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	

	
	
	
	
	
}
