/*
 * Holds one message as seven independent text fields with plain getters and setters. No field is
 * checked against another or derived from another, and each stays null until its setter is called.
 */
package com.selvonix.weiliao.model;

/**
 * 首页全局消息 (globalMessage)
 */
public class GlobalMessageDate {
    private String id;
    private String content;
    /**
     * Type and update_time are strings. Callers that branch on the type or order messages by time
     * must compare or parse the text themselves.
     */
    private String type;
    private String update_time;
    private String image;
    private String link;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
