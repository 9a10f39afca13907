/*
 * Holds the login request values (account, password, coordinates, system, app id and version) as
 * strings, which fastjson writes in the key order given by @JSONType. Like the other request
 * beans, it extends org.json.JSONObject but keeps its values only in the private fields.
 */
package com.selvonix.weiliao.model;

import com.alibaba.fastjson.annotation.JSONType;

import org.json.JSONObject;

@JSONType(orders={"account","pwd","lat","lng","system","app_id","version"})
public class LoginOut extends JSONObject{
    private String account;
    private String pwd;
    // lat and lng are plain text, so coordinates keep exactly the formatting the caller chose.
    private String lat;
    private String lng;
    private String system;
    private String app_id;
    private String version;

    public LoginOut() {
        super();
    }

    public String getAccount() {
        return account;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSystem() {
        return system;
    }

    public String getVersion() {
        return version;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
