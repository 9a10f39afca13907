/*
 * Outgoing request body for refreshing the hall room list, holding the caller's id, a game id and
 * a position as four strings set one by one before the object is written.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

/**
 * 20002 刷新大厅房间列表. fastjson writes the keys in this order; entries match field names.
 */
@JSONType(orders = {"uid", "game_id", "lat", "lng"})
public class RefreshHallOut extends JSONObject {
    private String uid;  //自己ID
    private String game_id;
    // Latitude and longitude are strings, so the caller chooses the number format; nothing here
    // parses or range-checks them.
    private String lat;
    private String lng;

    public String getGame_id() {
        return game_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getUid() {
        return uid;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    // Setters fill only the Java fields and never call put, so org.json methods inherited from
    // JSONObject see none of these values.
    public void setUid(String uid) {
        this.uid = uid;
    }
}
