/*
 * Describes the user being commented on as seven strings (name, uid, portrait, remark, nickname,
 * sex and address) with plain accessors. It mirrors TopicUser field for field, but a field added
 * to one is not added to the other.
 */
package com.selvonix.weiliao.model;

public class TopicRecommentUser {
    private String username;//	 被评论者的用户名
    private String uid;//	被评论者的用户id
    private String portrait;//	被评论者的头像
    /**
     * The remark has no description of its own; like every other field, it is stored unchanged.
     */
    private String remark;
    private String nick_name;//	被评论者的昵称
    /**
     * Sex is text with no fixed set of values in this class.
     */
    private String sex;//		被评论者的性别
    private String publish_address;//	  发布地址

    public String getNick_name() {
        return nick_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPublish_address() {
        return publish_address;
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

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPublish_address(String publish_address) {
        this.publish_address = publish_address;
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
