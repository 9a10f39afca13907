/*
 * Groups the pieces of one share as plain strings: a title and its link, body text, a local image
 * path or remote image URL, a target url, a comment and a site. There is no status wrapper and no
 * validation. Every field starts null and stays so unless set. Code that builds a share must set
 * what the receiving share call needs, and code that reads one must null-check each field.
 */
package com.selvonix.weiliao.model;

/**
 * 分享内容
 */
public class ShareModel {
    private String title;
    private String titleUrl;
    private String text;
    /**
     * imagePath and imageUrl are independent fields; setting one does not clear or fill the other.
     */
    private String imagePath;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
