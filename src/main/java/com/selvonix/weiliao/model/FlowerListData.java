/*
 * Holds one reply: an int status, then a data holder with a lastId string and a list of sender
 * entries, each entry nine strings describing the sender and the send. All fields start at null,
 * or 0 for status, and change only through setters with no checks.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 送花记录 (prop/get-send-flower-record)
 */
public class FlowerListData {
    /**
     * A primitive, so an unset status reads as 0, not null.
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
         * Kept as a String alongside the list; nothing here derives it from send_list, so the two
         * are only as consistent as whoever sets them.
         */
        private String lastId;
        /**
         * Stored and returned by reference, so changes made through getSend_list show up here too;
         * null until set.
         */
        private List<SendListBean> send_list;

        public String getLastId() {
            return lastId;
        }

        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public List<SendListBean> getSend_list() {
            return send_list;
        }

        public void setSend_list(List<SendListBean> send_list) {
            this.send_list = send_list;
        }

        public static class SendListBean {
            private String uid;
            private String nick_name;
            /**
             * Age, level, send time and flower count are all strings, so sorting or summing them
             * needs parsing first; for example, the text "10" sorts before "9".
             */
            private String age;
            private String level;
            private String individual_signature;
            private String send_time;
            private String send_flower_num;
            /**
             * Sex is raw text with no fixed set of values checked here.
             */
            private String sex;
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

            public String getIndividual_signature() {
                return individual_signature;
            }

            public void setIndividual_signature(String individual_signature) {
                this.individual_signature = individual_signature;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getSend_flower_num() {
                return send_flower_num;
            }

            public void setSend_flower_num(String send_flower_num) {
                this.send_flower_num = send_flower_num;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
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
