/*
 * Carries three leaderboards side by side under one DataBean, each made of a ranked list plus a
 * single own-top detail record. The three boards share a shape but not their types. Each has its
 * own list-entry class and its own detail class, with a different value field (glamourNum,
 * user_level, localTyrantNum), so code that shows one board cannot take another board's beans.
 * Status reads 0 and object fields read null until set, and getters return the stored lists and
 * beans themselves.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 排行榜 (top/get-hot-list)
 */
public class HotListData {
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

    /**
     * Any of the three boards may be null on its own. Finding one present does not mean the others
     * are.
     */
    public static class DataBean {
        private GlamourTopBean glamourTop;
        private LevelTopBean levelTop;
        private LocalTyrantTopBean localTyrantTop;

        public GlamourTopBean getGlamourTop() {
            return glamourTop;
        }

        public void setGlamourTop(GlamourTopBean glamourTop) {
            this.glamourTop = glamourTop;
        }

        public LevelTopBean getLevelTop() {
            return levelTop;
        }

        public void setLevelTop(LevelTopBean levelTop) {
            this.levelTop = levelTop;
        }

        public LocalTyrantTopBean getLocalTyrantTop() {
            return localTyrantTop;
        }

        public void setLocalTyrantTop(LocalTyrantTopBean localTyrantTop) {
            this.localTyrantTop = localTyrantTop;
        }

        /**
         * Pairs the glamour list with one GlamourOwnTopDetailBean. The two are set independently,
         * so the detail record need not match or appear in the list.
         */
        public static class GlamourTopBean {
            private List<GlamourListBean> glamourList;
            /**
             * This is a single object, not a list, and is null when unset. A view of it needs its
             * own null check, separate from the list's.
             */
            private GlamourOwnTopDetailBean glamourOwnTopDetail;

            public List<GlamourListBean> getGlamourList() {
                return glamourList;
            }

            public void setGlamourList(List<GlamourListBean> glamourList) {
                this.glamourList = glamourList;
            }

            public GlamourOwnTopDetailBean getGlamourOwnTopDetail() {
                return glamourOwnTopDetail;
            }

            public void setGlamourOwnTopDetail(GlamourOwnTopDetailBean glamourOwnTopDetail) {
                this.glamourOwnTopDetail = glamourOwnTopDetail;
            }

            /**
             * One ranked entry, identified by user_id and carrying no rank field of its own. Its
             * value is glamourNum as text, so sorting by it needs parsing.
             */
            public static class GlamourListBean {
                private String user_id;
                private String user_name;
                private String portrait;
                /**
                 * GlamourNum has the same name and text type in the list entry and in the own
                 * detail, so one formatter can take either value.
                 */
                private String glamourNum;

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

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                public String getGlamourNum() {
                    return glamourNum;
                }

                public void setGlamourNum(String glamourNum) {
                    this.glamourNum = glamourNum;
                }
            }

            /**
             * This differs from GlamourListBean: it has own_top in place of user_id. It therefore
             * cannot be matched to a list entry by id using only its own fields.
             */
            public static class GlamourOwnTopDetailBean {
                /**
                 * Own_top is a string here, while NetGameRankData keeps its own_top as an int.
                 * Moving values between the two needs parsing and a null check.
                 */
                private String own_top;
                private String portrait;
                private String user_name;
                private String glamourNum;

                public String getOwn_top() {
                    return own_top;
                }

                public void setOwn_top(String own_top) {
                    this.own_top = own_top;
                }

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getGlamourNum() {
                    return glamourNum;
                }

                public void setGlamourNum(String glamourNum) {
                    this.glamourNum = glamourNum;
                }
            }
        }

        /**
         * Same layout as GlamourTopBean, but its fields and accessors use snake_case names
         * (getLevel_top_list, getLevel_own_top_detail), unlike the camelCase names on the other
         * two boards.
         */
        public static class LevelTopBean {
            private List<LevelTopListBean> level_top_list;
            private LevelOwnTopDetailBean level_own_top_detail;

            public List<LevelTopListBean> getLevel_top_list() {
                return level_top_list;
            }

            public void setLevel_top_list(List<LevelTopListBean> level_top_list) {
                this.level_top_list = level_top_list;
            }

            public LevelOwnTopDetailBean getLevel_own_top_detail() {
                return level_own_top_detail;
            }

            public void setLevel_own_top_detail(LevelOwnTopDetailBean level_own_top_detail) {
                this.level_own_top_detail = level_own_top_detail;
            }

            /**
             * Unlike the other two boards' entries, it has no separate numeric-named field. Its
             * only value beyond identity and portrait is user_level, kept as text.
             */
            public static class LevelTopListBean {
                private String user_id;
                private String user_name;
                private String user_level;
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

                /**
                 * User_level is also a field on NetGameRankData entries, where it is likewise kept
                 * as text.
                 */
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
            }

            /**
             * Mirrors LevelTopListBean, with own_top in place of user_id.
             */
            public static class LevelOwnTopDetailBean {
                private String own_top;
                private String portrait;
                private String user_name;
                private String user_level;

                public String getOwn_top() {
                    return own_top;
                }

                public void setOwn_top(String own_top) {
                    this.own_top = own_top;
                }

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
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
            }
        }

        /**
         * The third board, built like GlamourTopBean, with localTyrantNum as its value field.
         */
        public static class LocalTyrantTopBean {
            private List<LocalTyrantListBean> localTyrantList;
            /**
             * This is set separately from localTyrantList, so either may be null while the other
             * is present.
             */
            private LocalTyrantOwnTopDetailBean localTyrantOwnTopDetail;

            public List<LocalTyrantListBean> getLocalTyrantList() {
                return localTyrantList;
            }

            public void setLocalTyrantList(List<LocalTyrantListBean> localTyrantList) {
                this.localTyrantList = localTyrantList;
            }

            public LocalTyrantOwnTopDetailBean getLocalTyrantOwnTopDetail() {
                return localTyrantOwnTopDetail;
            }

            public void setLocalTyrantOwnTopDetail(LocalTyrantOwnTopDetailBean localTyrantOwnTopDetail) {
                this.localTyrantOwnTopDetail = localTyrantOwnTopDetail;
            }

            /**
             * It has the same four fields as GlamourListBean but is a distinct class, so a list of
             * one type cannot be assigned to a variable of the other's list type.
             */
            public static class LocalTyrantListBean {
                private String user_id;
                private String user_name;
                private String portrait;
                /**
                 * This is text, not a number. Ordering or summing these values needs a parse with
                 * null and format checks.
                 */
                private String localTyrantNum;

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

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                public String getLocalTyrantNum() {
                    return localTyrantNum;
                }

                public void setLocalTyrantNum(String localTyrantNum) {
                    this.localTyrantNum = localTyrantNum;
                }
            }

            /**
             * Like the other two own-detail classes, it has own_top instead of user_id.
             */
            public static class LocalTyrantOwnTopDetailBean {
                private String own_top;
                private String portrait;
                private String user_name;
                private String localTyrantNum;

                public String getOwn_top() {
                    return own_top;
                }

                public void setOwn_top(String own_top) {
                    this.own_top = own_top;
                }

                public String getPortrait() {
                    return portrait;
                }

                public void setPortrait(String portrait) {
                    this.portrait = portrait;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getLocalTyrantNum() {
                    return localTyrantNum;
                }

                public void setLocalTyrantNum(String localTyrantNum) {
                    this.localTyrantNum = localTyrantNum;
                }
            }
        }
    }
}
