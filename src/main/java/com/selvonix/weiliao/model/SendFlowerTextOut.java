/*
 * Bundles a flower gift between two users. For the sender and for the receiver it holds a uid,
 * user name, portrait and nickname, plus a type and a count. All ten values are strings with plain
 * accessors and no checks. The class extends org.json's JSONObject but keeps its values in its own
 * fields, and the fastjson annotation fixes their output order.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * Fastjson writes the sender's four fields, then the receiver's four, then type and num, in this
 * order.
 */
@JSONType(orders = {"from_uid","from_user_name","from_portrait","from_nick_name","to_uid","to_user_name","to_portrait","to_nick_name","type","num"})
public class SendFlowerTextOut extends JSONObject{
    private String from_uid;//	送花方的用户id
    private String from_user_name;//	送花方用户名
    private String from_portrait;//	送花方的头像
    private String from_nick_name;//	送花方的用户昵称
    private String to_uid;//	收花方的用户id
    private String to_user_name;//	收花方用户名
    private String to_portrait;//	收花方的头像
    private String to_nick_name;//	收花方的用户昵称
    private String type;
    // The count is a string, so a caller must parse it (for example "3" to 3) before adding it to
    // a total; a non-numeric value is not rejected here.
    private String num;

    public String getFrom_nick_name() {
        return from_nick_name;
    }

    public String getFrom_portrait() {
        return from_portrait;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public String getNum() {
        return num;
    }

    public String getTo_nick_name() {
        return to_nick_name;
    }

    public String getTo_portrait() {
        return to_portrait;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getType() {
        return type;
    }

    public void setFrom_nick_name(String from_nick_name) {
        this.from_nick_name = from_nick_name;
    }

    public void setFrom_portrait(String from_portrait) {
        this.from_portrait = from_portrait;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public void setTo_portrait(String to_portrait) {
        this.to_portrait = to_portrait;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
