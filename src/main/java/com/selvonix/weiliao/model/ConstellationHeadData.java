/*
 * Carries one reply as a data holder with three parts: a birthday string, a detail object of
 * horoscope texts, and a list of matched friends given by uid and portrait. Every field is a
 * String, object or list that starts null and changes only through its setter, so each level of
 * the chain, data and then detail or list, may be missing and must be checked before it is read.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 星座头部数据 (constellation/match)
 */
public class ConstellationHeadData {
    /**
     * Null until setData is called; every getter below it can only be reached through this
     * reference.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Held as text in whatever form it was set; no date parsing or validation happens here.
         */
        private String birthday;
        /**
         * Single object of readings for one sign, null if never set.
         */
        private ConstellationDetailBean constellationDetail;
        /**
         * List of lightweight friend entries; the getter returns the stored list itself, so
         * changes made through it are seen by every later reader.
         */
        private List<QuickMatchConstellationFriendListBean> quickMatchConstellationFriendList;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public ConstellationDetailBean getConstellationDetail() {
            return constellationDetail;
        }

        public void setConstellationDetail(ConstellationDetailBean constellationDetail) {
            this.constellationDetail = constellationDetail;
        }

        public List<QuickMatchConstellationFriendListBean> getQuickMatchConstellationFriendList() {
            return quickMatchConstellationFriendList;
        }

        public void setQuickMatchConstellationFriendList(List<QuickMatchConstellationFriendListBean> quickMatchConstellationFriendList) {
            this.quickMatchConstellationFriendList = quickMatchConstellationFriendList;
        }

        public static class ConstellationDetailBean {
            /**
             * Nothing here links this name to quick_match_constellation_name or requires either to
             * be set.
             */
            private String constellation_name;
            private String quick_match_constellation_name;
            private String luck_color;
            /**
             * Kept as a String, so callers must parse it and handle null or non-numeric text
             * themselves before treating it as a number.
             */
            private String luck_number;
            /**
             * Today, tomorrow and this week each get their own text field; none is derived from
             * another.
             */
            private String today_luck_desc;
            private String tomorrow_luck_desc;
            private String the_week_luck_desc;
            /**
             * The remaining five text fields are independent of each other and of the luck fields
             * above; any may be null.
             */
            private String synthetical;
            private String work;
            private String love;
            private String money_fortune;
            private String health;

            public String getConstellation_name() {
                return constellation_name;
            }

            public void setConstellation_name(String constellation_name) {
                this.constellation_name = constellation_name;
            }

            public String getQuick_match_constellation_name() {
                return quick_match_constellation_name;
            }

            public void setQuick_match_constellation_name(String quick_match_constellation_name) {
                this.quick_match_constellation_name = quick_match_constellation_name;
            }

            public String getLuck_color() {
                return luck_color;
            }

            public void setLuck_color(String luck_color) {
                this.luck_color = luck_color;
            }

            public String getLuck_number() {
                return luck_number;
            }

            public void setLuck_number(String luck_number) {
                this.luck_number = luck_number;
            }

            public String getToday_luck_desc() {
                return today_luck_desc;
            }

            public void setToday_luck_desc(String today_luck_desc) {
                this.today_luck_desc = today_luck_desc;
            }

            public String getTomorrow_luck_desc() {
                return tomorrow_luck_desc;
            }

            public void setTomorrow_luck_desc(String tomorrow_luck_desc) {
                this.tomorrow_luck_desc = tomorrow_luck_desc;
            }

            public String getThe_week_luck_desc() {
                return the_week_luck_desc;
            }

            public void setThe_week_luck_desc(String the_week_luck_desc) {
                this.the_week_luck_desc = the_week_luck_desc;
            }

            public String getSynthetical() {
                return synthetical;
            }

            public void setSynthetical(String synthetical) {
                this.synthetical = synthetical;
            }

            public String getWork() {
                return work;
            }

            public void setWork(String work) {
                this.work = work;
            }

            public String getLove() {
                return love;
            }

            public void setLove(String love) {
                this.love = love;
            }

            public String getMoney_fortune() {
                return money_fortune;
            }

            public void setMoney_fortune(String money_fortune) {
                this.money_fortune = money_fortune;
            }

            public String getHealth() {
                return health;
            }

            public void setHealth(String health) {
                this.health = health;
            }
        }

        /**
         * Only uid and portrait are held per friend; no name or other profile field exists on this
         * type.
         */
        public static class QuickMatchConstellationFriendListBean {
            /**
             * Both strings start null; nothing here checks that uid is unique within the list, so
             * duplicates pass through.
             */
            private String uid;
            private String portrait;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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
