/*
 * Splits into comment data (comment id, content, time, commenter name and icon) and topic data
 * (topic id, content, image). It also has a row id, last id, record type, deletion flag, remark
 * and uid, making fourteen string fields in all. Every accessor is a plain get or set with no
 * checks, so a missing value stays null.
 */
package com.selvonix.weiliao.model;

/**
 * (消息中心 )新帖子评论的未读消息
 *
 */
public class CommunityNotRead {
	
	
	/**
	 * id, comment_id and last_id are three distinct fields. Each is set on its own, and none is
	 * checked against the others.
	 */
	private String id;
	
	private String comment_content;
	
	private String topic_id;
	
	private String last_id;
	
	private String topic_content;
	
	private String topic_image;
	
	private String comment_time;
	
	private String record_type;
	
	/**
	 * Deletion state is text rather than a boolean, so callers compare it against the data's own
	 * marker.
	 */
	private String is_del;
	
	private String comment_id;
	
	private String comment_name;
	
	private String comment_icon;
	
	private String remark;
	
	/**
	 * The uid field is separate from the commenter's name and icon. Nothing here ties it to
	 * comment_id or topic_id.
	 */
	private String uid;

	public String getComment_content() {
		return comment_content;
	}

	public String getComment_icon() {
		return comment_icon;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getComment_name() {
		return comment_name;
	}

	public String getComment_time() {
		return comment_time;
	}

	public String getId() {
		return id;
	}

	public String getIs_del() {
		return is_del;
	}

	public String getLast_id() {
		return last_id;
	}

	public String getRecord_type() {
		return record_type;
	}

	public String getRemark() {
		return remark;
	}

	public String getTopic_content() {
		return topic_content;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getTopic_image() {
		return topic_image;
	}

	public String getUid() {
		return uid;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public void setComment_icon(String comment_icon) {
		this.comment_icon = comment_icon;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setComment_name(String comment_name) {
		this.comment_name = comment_name;
	}

	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public void setLast_id(String last_id) {
		this.last_id = last_id;
	}

	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTopic_content(String topic_content) {
		this.topic_content = topic_content;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public void setTopic_image(String topic_image) {
		this.topic_image = topic_image;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
	

}
