/*
 * Holds a list of rankings, where each ListBean pairs a ranked top_list with one own_top_detail
 * record. Entries and the own detail use different classes: entries have user_id and no position,
 * while the own detail has an int own_top and no user_id. All of these are mutable holders whose
 * object fields are null until set, and getters return the stored objects themselves.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 网页游戏排行 (game/get-top, list 形式)
 */
public class NetGameRankData {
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
         * Each element is a whole ranking, not a single user. The outer list may hold several
         * rankings or none.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * There is a single own-detail object per ranking. It is null when unset, independent
             * of top_list.
             */
            private OwnTopDetailBean own_top_detail;
            private List<TopListBean> top_list;

            public OwnTopDetailBean getOwn_top_detail() {
                return own_top_detail;
            }

            public void setOwn_top_detail(OwnTopDetailBean own_top_detail) {
                this.own_top_detail = own_top_detail;
            }

            public List<TopListBean> getTop_list() {
                return top_list;
            }

            public void setTop_list(List<TopListBean> top_list) {
                this.top_list = top_list;
            }

            public static class OwnTopDetailBean {
                private String user_name;
                /**
                 * User_level is text in both classes here, as it is on HotListData's level board.
                 */
                private String user_level;
                private String portrait;
                /**
                 * This is an int, unlike own_top in HotListData. An unset value reads 0, which
                 * cannot be told apart from an explicit 0.
                 */
                private int own_top;
                /**
                 * Game_score is text in both classes, so ranking by it needs parsing. For example,
                 * in ascending string order "1000" comes before "900".
                 */
                private String game_score;

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_level() {
                    return user_level;
                }

                public void setUser_level(String user_level) {
                    this.user_level = user_level;
                }

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                public int getOwn_top() {
                    return own_top;
                }

                public void setOwn_top(int own_top) {
                    this.own_top = own_top;
                }

                public String getGame_score() {
                    return game_score;
                }

                public void setGame_score(String game_score) {
                    this.game_score = game_score;
                }
            }

            /**
             * Five text fields, including user_id, which the own detail lacks. An entry and the
             * own detail cannot be matched by id using only their own fields.
             */
            public static class TopListBean {
                private String user_id;
                private String user_name;
                private String user_level;
                private String game_score;
                private String portrait;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_level() {
                    return user_level;
                }

                public void setUser_level(String user_level) {
                    this.user_level = user_level;
                }

                public String getGame_score() {
                    return game_score;
                }

                public void setGame_score(String game_score) {
                    this.game_score = game_score;
                }

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }
            }
        }
    }
}
