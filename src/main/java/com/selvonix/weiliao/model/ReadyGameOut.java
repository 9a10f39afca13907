/*
 * Bundles five string fields (the player's uid, the house owner's uid, game id, room name and
 * type) with plain accessors and no checks. It extends org.json's JSONObject but keeps these
 * values in its own fields.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * Sets the order in which fastjson writes these five properties, matching the field order below.
 */
@JSONType(orders = {"uid","house_owner_uid","game_id","room_name","type"})
public class ReadyGameOut extends JSONObject {
    private String uid;

    private String house_owner_uid;
    private String game_id;
    private String room_name;
    private String type;

    public String getGame_id() {
        return game_id;
    }

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setHouse_owner_uid(String house_owner_uid) {
        this.house_owner_uid = house_owner_uid;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
