/*
 * Describes the commenter as seven strings (name, uid, portrait, remark, nickname, sex and
 * address) with plain accessors and no checks. TopicCommentList holds one in its user field. Its
 * fields match TopicRecommentUser, which stands for the other side of a reply, but the two types
 * share no code.
 */
package com.selvonix.weiliao.model;

public class TopicUser {
    private String username;//	評論者的用戶名
    private String uid;//	評論者的用戶id
    private String portrait;//	評論者的頭像
    private String remark;
    private String nick_name;//		評論者的昵稱
    private String sex;//		評論者的性別
    /**
     * Stored as given; no geographic parsing or validation happens here.
     */
    private String publish_address;//	發布地址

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
