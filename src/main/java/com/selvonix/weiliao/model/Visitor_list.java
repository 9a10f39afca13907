/*
 * Holds one visitor as eight strings (name, uid, portrait, sex, level, visit time, remark and
 * nickname) with plain accessors and no checks. Visitor_Data collects these entries under a date.
 */
package com.selvonix.weiliao.model;

/**
 * 访问记录实体
 */
public class Visitor_list{
    private String username;
    private String uid;
    private String portrait;
    private String sex;
    /**
     * Level is text, so ranking visitors needs a numeric parse; compared as strings, "10" sorts
     * before "9".
     */
    private String level;
    /**
     * The visit time is a string in whatever format the source sends; it is not parsed.
     */
    private String visitor_time;
    private String remark;
    private String nick_name;

    public String getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPortrait() {
        return portrait;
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

    public String getVisitor_time() {
        return visitor_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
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

    public void setVisitor_time(String visitor_time) {
        this.visitor_time = visitor_time;
    }
}
