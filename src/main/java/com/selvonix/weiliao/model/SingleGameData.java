/*
 * Holds the parsed reply of the single-player game record query: a status int and a DataBean whose
 * list has one HistoryRecordListBean per game. Each entry carries the game's icon and name plus
 * score and ranking figures and a play count. All of these are stored as strings, so display code
 * can show them as given, but any arithmetic needs parsing first. Reference fields start null and
 * the status starts at 0.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 单机游戏战绩 (game/get-single-game-data)
 */
public class SingleGameData {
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
         * Null until set; check for both null and empty before iterating.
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
             * Numeric-looking values such as this and play_count are Strings, and Integer.parseInt
             * throws NumberFormatException on null or non-digit text, so guard the parse.
             */
            private String max_total;
            /**
             * The week, month and total figures are three separate fields; none is derived from
             * another here.
             */
            private String week_top;
            private String month_top;
            private String total_top;
            private String play_count;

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

            public String getMax_total() {
                return max_total;
            }

            public void setMax_total(String max_total) {
                this.max_total = max_total;
            }

            public String getWeek_top() {
                return week_top;
            }

            public void setWeek_top(String week_top) {
                this.week_top = week_top;
            }

            public String getMonth_top() {
                return month_top;
            }

            public void setMonth_top(String month_top) {
                this.month_top = month_top;
            }

            public String getTotal_top() {
                return total_top;
            }

            public void setTotal_top(String total_top) {
                this.total_top = total_top;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }
        }
    }
}
