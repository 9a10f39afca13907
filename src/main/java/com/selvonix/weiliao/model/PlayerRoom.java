/*
 * Carries one member of a room's member list as eight string fields. Each field has a plain getter
 * and setter pair with no checks or defaults, so a field stays null until its setter runs.
 */
package com.selvonix.weiliao.model;

/**
 * 房间里的成员列表实体类.
 */
public class PlayerRoom {

    /**
     * The member's own id. The owner's id sits beside it in each entry, so finding whether this
     * member owns the room means comparing the two strings.
     */
    private String uid;
    private String user_name;
    private String home_owner_uid;//房主ID
    private String game_id;//游戏id
    private String type;//用户类型
    /**
     * Readiness is held as text rather than a boolean. No value is parsed or limited here, so
     * callers must agree on the exact strings.
     */
    private String is_ready;//准备状态
    private String level;
    private String portrait;

    public String getGame_id() {
        return game_id;
    }

    public String getHome_owner_uid() {
        return home_owner_uid;
    }

    public String getIs_ready() {
        return is_ready;
    }

    public String getLevel() {
        return level;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setHome_owner_uid(String home_owner_uid) {
        this.home_owner_uid = home_owner_uid;
    }

    public void setIs_ready(String is_ready) {
        this.is_ready = is_ready;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
