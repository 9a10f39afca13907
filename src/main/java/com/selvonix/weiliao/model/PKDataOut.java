/*
 * Holds a user id, coordinates, a start position and a count as strings, which fastjson writes in
 * the order uid, lat, lng, begin_pos, num. Unlike the request beans that extend
 * org.json.JSONObject, this is a plain class whose state lives only in its fields.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(orders={"uid","lat","lng","begin_pos","num"})
public class PKDataOut {
    private String uid;
    private String lat;
    private String lng;
    private String begin_pos;
    private String num;

    public String getBegin_pos() {
        return begin_pos;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getNum() {
        return num;
    }

    public String getUid() {
        return uid;
    }

    public void setBegin_pos(String begin_pos) {
        this.begin_pos = begin_pos;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
