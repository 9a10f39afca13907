/*
 * Holds a three-level record tree: a status int, a DataBean with a list of game records, and in
 * each record a list of per-user entries. Each record keeps its creation time, game icon and game
 * name as strings next to its user list, and each user entry keeps five strings. Accessors only
 * read or write single fields, so the tree holds whatever fills it, with no checks.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * PK 对战记录 (user/get-game-record-detail)
 */
public class PKData {
    /**
     * Defaults to 0 when never set, since it is a primitive int.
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
         * Null until set, as is each record's user_list, so a walk from records down to users can
         * meet null at either level if nothing filled them.
         */
        private List<GameRecordListBean> game_record_list;

        public List<GameRecordListBean> getGame_record_list() {
            return game_record_list;
        }

        public void setGame_record_list(List<GameRecordListBean> game_record_list) {
            this.game_record_list = game_record_list;
        }

        public static class GameRecordListBean {
            /**
             * The time is kept as an unparsed string; any sorting or formatting needs parsing
             * first, and string order need not match time order.
             */
            private String createtime;
            private String game_icon;
            private String game_name;
            private List<UserListBean> user_list;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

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

            public List<UserListBean> getUser_list() {
                return user_list;
            }

            public void setUser_list(List<UserListBean> user_list) {
                this.user_list = user_list;
            }

            public static class UserListBean {
                private String uid;
                private String nick_name;
                /**
                 * level and score are strings too, so comparing or adding them needs numeric
                 * parsing first.
                 */
                private String level;
                private String score;
                private String portrait;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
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
