/*
 * Holds one category as four plain String fields, all null until set, with no checks or derived
 * values.
 */
package com.selvonix.weiliao.model;

/**
 * 小游戏分类 (miniGame.gameCategoryList 的一项)
 */
public class GameClassifyData {
    private String id;
    private String image;
    private String name;
    /**
     * Held as text next to id; no lookup or check against other ids happens here.
     */
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
