/*
 * Holds a friend recommendation response: a status int and a DataBean whose list holds one entry
 * per suggested user. Each entry keeps ten strings, from uid and names through portrait, sex, age,
 * level, VIP fields and signature. Accessors store and return fields unchanged, with no checks or
 * conversions.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 推荐好友 (friend/get-recommend-list)
 */
public class RecommendFriendData {
    /**
     * Reads 0 until set, as a primitive int.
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
         * Null until setFriend_list runs; getFriend_list returns this same list, so removing an
         * element through it removes it from the object.
         */
        private List<FriendListBean> friend_list;

        public List<FriendListBean> getFriend_list() {
            return friend_list;
        }

        public void setFriend_list(List<FriendListBean> friend_list) {
            this.friend_list = friend_list;
        }

        public static class FriendListBean {
            /**
             * uid and username are kept apart; nothing here derives one from the other or requires
             * either.
             */
            private String uid;
            private String username;
            private String nick_name;
            private String portrait;
            private String sex;
            /**
             * age and level are strings; sorting them as text puts "10" before "9", so numeric
             * order needs parsing first.
             */
            private String age;
            private String level;
            /**
             * is_vip and vip_level are raw text; checks compare strings, and vip_level is not tied
             * to is_vip here.
             */
            private String is_vip;
            private String vip_level;
            /**
             * Kept as given; no default is applied when it is null or empty.
             */
            private String individual_signature;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getVip_level() {
                return vip_level;
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            public String getIndividual_signature() {
                return individual_signature;
            }

            public void setIndividual_signature(String individual_signature) {
                this.individual_signature = individual_signature;
            }
        }
    }
}
