/*
 * Holds one achievement as plain text fields, with one getter and one setter per field. Nothing is
 * checked, derived or given a default, so each getter returns null until its setter has run.
 * Values that read as numbers, such as the target count, current count, experience and score, are
 * stored as strings. Any arithmetic or comparison on them must parse them first, and a non-numeric
 * value only fails at that point.
 */
package com.selvonix.weiliao.model;

/**
 * 成就
 *
 */
public class Achievement {
	
	/** 成就内容 */
	private String achievement_content;
	/** 成就达标数量 */
	private String achievement_count;
	/** 游戏id */
	private String achievement_game_id;
	/** 成就id */
	private String achievement_id;
	/** 成就标题 */
	private String achievement_title;
	/** 类型 */
	private String achievement_type;
	
	// 成就实现方式
	private String achievement_way;
	/**
	 * 完成状态
	 */
	private String complete_status;
	/**
	 * 完成时间
	 */
	private String complete_time;
	/**
	 * 当前数量
	 */
	private String current_count;
	/**
	 * 获得经验
	 */
	private String get_experience;
	/**
	 * 获得积分
	 */
	private String get_score;
	
	/**
	 * 是否开始
	 */
	
	private String is_start;
	
	
	/**
	 * Unlike its neighbours this field carries no description. Like them, it is free text with no
	 * format check.
	 */
	private String portrait;
	
	

	/**
	 * Each accessor below returns or stores its field as given, with no trimming, copying or null
	 * handling.
	 */
	public String getAchievement_content() {
		return achievement_content;
	}

	public void setAchievement_content(String achievement_content) {
		this.achievement_content = achievement_content;
	}

	public String getAchievement_count() {
		return achievement_count;
	}

	public void setAchievement_count(String achievement_count) {
		this.achievement_count = achievement_count;
	}

	public String getAchievement_game_id() {
		return achievement_game_id;
	}

	public void setAchievement_game_id(String achievement_game_id) {
		this.achievement_game_id = achievement_game_id;
	}

	public String getAchievement_id() {
		return achievement_id;
	}

	public void setAchievement_id(String achievement_id) {
		this.achievement_id = achievement_id;
	}

	public String getAchievement_title() {
		return achievement_title;
	}

	public void setAchievement_title(String achievement_title) {
		this.achievement_title = achievement_title;
	}

	public String getAchievement_type() {
		return achievement_type;
	}

	public void setAchievement_type(String achievement_type) {
		this.achievement_type = achievement_type;
	}

	public String getAchievement_way() {
		return achievement_way;
	}

	public void setAchievement_way(String achievement_way) {
		this.achievement_way = achievement_way;
	}

	/**
	 * Status and time are independent fields. Setting one never touches the other, so they can
	 * disagree if only one is updated.
	 */
	public String getComplete_status() {
		return complete_status;
	}

	public void setComplete_status(String complete_status) {
		this.complete_status = complete_status;
	}

	public String getComplete_time() {
		return complete_time;
	}

	public void setComplete_time(String complete_time) {
		this.complete_time = complete_time;
	}

	/**
	 * Progress is returned as stored text. To read it against the target, both this value and
	 * getAchievement_count must be parsed; for example "3" and "10" give 3 of 10. Comparing the
	 * raw strings instead would rank "3" above "10".
	 */
	public String getCurrent_count() {
		return current_count;
	}

	public void setCurrent_count(String current_count) {
		this.current_count = current_count;
	}

	public String getGet_experience() {
		return get_experience;
	}

	public void setGet_experience(String get_experience) {
		this.get_experience = get_experience;
	}

	public String getGet_score() {
		return get_score;
	}

	public void setGet_score(String get_score) {
		this.get_score = get_score;
	}

	public String getIs_start() {
		return is_start;
	}

	public void setIs_start(String is_start) {
		this.is_start = is_start;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	
	
	
}
