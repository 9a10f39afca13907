/*
 * Holds one world chat message: its int id, text and time, the current user's id and name, the
 * room owner's id, incoming and read flags, the sender's id, name, nickname and portrait, and a
 * type. It implements Serializable, and since every field is a string or an int, default Java
 * serialization covers all of them.
 */
package com.selvonix.weiliao.model;

import java.io.Serializable;

public class WorldMsg implements Serializable {
    /**
     * As an int, this reads 0 until set, so an unset id looks the same as id 0.
     */
    private int worldID;//世界聊天信息id
    private String msg;//世界聊天信息内容
    private String time;	//发送聊天信息时间
    private String my_id;//我的id
    private String house_owner_id;//	房主id
    /**
     * This flag is text, not a boolean; callers decide which value marks a message from the other
     * side.
     */
    private String iscoming;//	是否是对方发送
    private String nick_name;//	发送方昵称
    private String sender_person_username;//发送方用户名
    private String sender_person_id;//	发送方id
    private String my_username;//	我的用户名
    /**
     * The portrait link is stored as given, under this field name, and is not checked as a URL.
     */
    private String protrait_url;		//发送方头像

    public String getHouse_owner_id() {
        return house_owner_id;
    }

    public String getIscoming() {
        return iscoming;
    }

    public String getIsreaded() {
        return isreaded;
    }

    public String getMsg() {
        return msg;
    }

    public String getMy_id() {
        return my_id;
    }

    public String getMy_username() {
        return my_username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getProtrait_url() {
        return protrait_url;
    }

    public String getSender_person_id() {
        return sender_person_id;
    }

    public String getSender_person_username() {
        return sender_person_username;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getWorldID() {
        return worldID;
    }

    public void setHouse_owner_id(String house_owner_id) {
        this.house_owner_id = house_owner_id;
    }

    public void setIscoming(String iscoming) {
        this.iscoming = iscoming;
    }

    public void setIsreaded(String isreaded) {
        this.isreaded = isreaded;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public void setMy_username(String my_username) {
        this.my_username = my_username;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProtrait_url(String protrait_url) {
        this.protrait_url = protrait_url;
    }

    public void setSender_person_id(String sender_person_id) {
        this.sender_person_id = sender_person_id;
    }

    public void setSender_person_username(String sender_person_username) {
        this.sender_person_username = sender_person_username;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorldID(int worldID) {
        this.worldID = worldID;
    }

    /**
     * These fields are declared after the accessors that use them. Java allows fields anywhere in
     * the class body, so getType and getIsreaded above refer to them.
     */
    private String type;//消息类型
    private String isreaded;//是否已读
}
