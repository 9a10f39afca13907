/*
 * Holds the parsed reply listing who praised a topic. It has a status int and a DataBean with one
 * TopicPraiseListBean per praise, each pairing a praise_time string with a UserBean. UserBean does
 * not extend a shared user type. It declares its own id, nickname, portrait, sex, age, level, VIP
 * flag and level, and signature, all as strings. Reference fields start null and the status starts
 * at 0, so a reader walks data, then the list, then each user, checking for null at every level.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 话题点赞列表 (topic/get-topic-praise-list)
 */
public class TopicPraiseDate {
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
         * Null until set; handle null and empty alike before iterating.
         */
        private List<TopicPraiseListBean> topic_praise_list;

        public List<TopicPraiseListBean> getTopic_praise_list() {
            return topic_praise_list;
        }

        public void setTopic_praise_list(List<TopicPraiseListBean> topic_praise_list) {
            this.topic_praise_list = topic_praise_list;
        }

        public static class TopicPraiseListBean {
            /**
             * Stored as raw text, so sorting by it compares characters. The order is chronological
             * only if every value shares one fixed-width format.
             */
            private String praise_time;
            /**
             * Null unless set; the praise entry holds no user id of its own.
             */
            private UserBean user;

            public String getPraise_time() {
                return praise_time;
            }

            public void setPraise_time(String praise_time) {
                this.praise_time = praise_time;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {
                /**
                 * A String id, so compare ids with equals, because two equal ids can be distinct
                 * String objects.
                 */
                private String uid;
                private String nick_name;
                private String portrait;
                /**
                 * sex, age and level are unchecked Strings; parse age and level before numeric
                 * use.
                 */
                private String sex;
                private String age;
                private String level;
                /**
                 * is_vip and vip_level are set independently, so a reader should not assume one
                 * implies the other.
                 */
                private String is_vip;
                private String vip_level;
                private String individual_signature;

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
}
