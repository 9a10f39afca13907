/*
 * Outgoing world chat message holding the sender id, name, portrait, a message type and the body,
 * all strings set field by field before the object is written.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * 20016 世界聊天消息. fastjson writes the keys in this order; entries match field names.
 * msg_type "0" is text, "1" an image URL.
 */
@JSONType(orders = {"uid", "user_name", "portrait", "msg_type", "msg"})
public class WorldTextOut extends JSONObject {
    private String uid;
    private String user_name;
    private String portrait;
    // Any string is accepted, and values other than the two documented ones are not rejected, so
    // receivers should compare it with equals.
    private String msg_type;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    // Setters fill only the Java fields and never call put, so the org.json map inherited from
    // JSONObject stays empty.
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
