/*
 * Carries a host uid, a user uid, a start position and a count as strings, which fastjson writes
 * in the @JSONType key order house_owner_uid, uid, begin_pos, num.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders={"house_owner_uid","uid","begin_pos","num"})
public class OnlinePlayOut extends JSONObject{
    private String uid;
    private String house_owner_uid;
    // begin_pos and num are text, so paging values are kept exactly as set, with no range checks.
    private String begin_pos;
    private String num;

    public String getBegin_pos() {
        return begin_pos;
    }

    public String getHouse_owner_uid() {
        return house_owner_uid;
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

    public void setHouse_owner_uid(String house_owner_uid) {
        this.house_owner_uid = house_owner_uid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
