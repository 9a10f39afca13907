/*
 * Bundles four strings (the owner's uid, game id, the caller's own uid and a record) with plain
 * accessors and no checks. It extends org.json's JSONObject while holding the values in its own
 * fields.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * Fastjson writes the four properties in the listed order, owner first and record last.
 */
@JSONType(orders = {"house_owner_uid","game_id","uid","record"})
public class RefreshRecodeOut extends JSONObject {
    private String house_owner_uid;
    private String game_id;
    private String uid;  //自己ID
    private String record;

    public String getGame_id() {
        return game_id;
    }

    public String getHouse_owner_uid() {
        return house_owner_uid;
    }

    public String getRecord() {
        return record;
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

    public void setRecord(String record) {
        this.record = record;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
