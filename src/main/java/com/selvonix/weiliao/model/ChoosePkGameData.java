/*
 * Models the reply as three nested holders, status, then data, then game_list, with the games in
 * pk_mini_game; each level starts null and is only filled through its setter.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 可选 PK 游戏 (game/get-list, game_type=3)
 */
public class ChoosePkGameData {
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private GameListBean game_list;

        public GameListBean getGame_list() {
            return game_list;
        }

        public void setGame_list(GameListBean game_list) {
            this.game_list = game_list;
        }

        public static class GameListBean {
            /**
             * Returned as the stored reference, not a copy; null until set.
             */
            private List<PkMiniGameBean> pk_mini_game;

            public List<PkMiniGameBean> getPk_mini_game() {
                return pk_mini_game;
            }

            public void setPk_mini_game(List<PkMiniGameBean> pk_mini_game) {
                this.pk_mini_game = pk_mini_game;
            }

            /**
             * 游戏, 与 MyGameName 同一对象
             */
            public static class PkMiniGameBean extends MyGameName {
            }
        }
    }
}
