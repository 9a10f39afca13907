/*
 * Holds one ad entry as plain mutable state: six String fields and one nested game object, each
 * starting out null and changed only through its setter, with no checks or conversion. The game
 * field uses an empty subclass of the shared game type, so the ad's game can be passed anywhere
 * that type is expected.
 */
package com.selvonix.weiliao.model;

/**
 * 首页轮播广告 (topAd / middleAd 的一项)
 */
public class AdvertisementData {
    private String id;
    private String title;
    private String image_url;
    private String type;
    private String link_url;
    private String mode;
    /**
     * Stays null until setGame is called, so readers should check it before use.
     */
    private GameBean game;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    /**
     * 广告指向的游戏, 与 MyGameName 同一对象
     */
    public static class GameBean extends MyGameName {
    }
}
