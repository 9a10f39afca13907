/*
 * Holds three uids, topic_uid, commented_uid and comment_uid, with plain accessors. The JSONType
 * annotation makes fastjson write them in that order, which differs from the order in which the
 * getters are declared.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders = {"topic_uid", "commented_uid", "comment_uid"})
public class GameLoopTextOut extends JSONObject
{
	private String topic_uid;
	private String commented_uid;
	private String comment_uid;
	public String getComment_uid() {
		return comment_uid;
	}
	public String getCommented_uid() {
		return commented_uid;
	}
	public String getTopic_uid() {
		return topic_uid;
	}
	public void setComment_uid(String comment_uid) {
		this.comment_uid = comment_uid;
	}
	public void setCommented_uid(String commented_uid) {
		this.commented_uid = commented_uid;
	}
	public void setTopic_uid(String topic_uid) {
		this.topic_uid = topic_uid;
	}
}
