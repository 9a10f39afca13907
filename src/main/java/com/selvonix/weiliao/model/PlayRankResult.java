/*
 * Holds three strings for one ranking page, with plain accessors and no validation.
 */
package com.selvonix.weiliao.model;

/**
 * 排行榜的一页: 标题, 该页的 JSON 文本, 游戏 id
 */
public class PlayRankResult {
    private String title;
    private String link;
    /**
     * game_id is text, so numeric use needs parsing.
     */
    private String game_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }
}
