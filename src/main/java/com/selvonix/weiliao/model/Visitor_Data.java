/*
 * Groups visit records under one date string: the date and a list of Visitor_list entries. The
 * list is kept as the reference passed in, not a copy.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 用于访问记录.
 */

public class Visitor_Data {
    private String date;
    private List<Visitor_list> visitorLists;

    public String getDate() {
        return date;
    }

    public List<Visitor_list> getVisitorLists() {
        return visitorLists;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVisitorLists(List<Visitor_list> visitorLists) {
        this.visitorLists = visitorLists;
    }
}
