/*
 * Holds per-game tallies: a status int and a DataBean listing one entry per game, each with icon,
 * name and counts. All counts and victories arrive and stay as strings; no field is derived from
 * another, so nothing here checks that the counts agree with each other.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * PK 游戏战绩 (game/get-pk-game-data)
 */
public class PKGameData {
    /**
     * Primitive, so it reads 0 until set.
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
        /**
         * Returned as the same list reference; null until setHistory_record_list runs.
         */
        private List<HistoryRecordListBean> history_record_list;

        public List<HistoryRecordListBean> getHistory_record_list() {
            return history_record_list;
        }

        public void setHistory_record_list(List<HistoryRecordListBean> history_record_list) {
            this.history_record_list = history_record_list;
        }

        public static class HistoryRecordListBean {
            private String game_icon;
            private String game_name;
            /**
             * play_count, win_count, lose_count and dogfall_count are independent strings; any
             * total or ratio must parse them first, and Integer.parseInt throws on null or
             * non-numeric text.
             */
            private String play_count;
            private String win_count;
            private String lose_count;
            private String dogfall_count;
            /**
             * victories is stored as given, with no formatting or range applied here.
             */
            private String victories;

            public String getGame_icon() {
                return game_icon;
            }

            public void setGame_icon(String game_icon) {
                this.game_icon = game_icon;
            }

            public String getGame_name() {
                return game_name;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public String getWin_count() {
                return win_count;
            }

            public void setWin_count(String win_count) {
                this.win_count = win_count;
            }

            public String getLose_count() {
                return lose_count;
            }

            public void setLose_count(String lose_count) {
                this.lose_count = lose_count;
            }

            public String getDogfall_count() {
                return dogfall_count;
            }

            public void setDogfall_count(String dogfall_count) {
                this.dogfall_count = dogfall_count;
            }

            public String getVictories() {
                return victories;
            }

            public void setVictories(String victories) {
                this.victories = victories;
            }
        }
    }
}
