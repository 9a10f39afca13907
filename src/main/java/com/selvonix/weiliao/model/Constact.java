/*
 * Holds one contact as eight String fields with plain getters and setters and no checks, so every
 * value, status and type included, is text and starts out null.
 */
package com.selvonix.weiliao.model;

/**
 * 通讯录联系人 (user/match-directory)
 */
public class Constact {
    private String uid;
    private String username;
    private String nick_name;
    /**
     * A separate field from nick_name and username; nothing here fills one from another, so each
     * can be null on its own.
     */
    private String contact_name;
    private String portrait;
    private String phone_number;
    /**
     * Status and type are raw strings; any meaning or comparison against codes is left to callers.
     */
    private String status;
    private String type;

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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
