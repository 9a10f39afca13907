/*
 * Wraps the reply as data, then a game list; either level may be null if never set, and
 * getGameList hands back the stored list itself, so edits to it change this object.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 换一批游戏 (get-rand-list 的回复)
 */
public class ChangeGameData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<GameListBean> gameList;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        /**
         * 游戏, 与 MyGameName 同一对象
         */
        public static class GameListBean extends MyGameName {
        }
    }
}
