/*
 * Holds one page of a user's topic feed: a status int and a DataBean with a last_id string plus a
 * list of topics. Each topic carries its id, content, time, good and comment counts, a praise
 * flag, a list of images and one embedded author object with five strings. Nothing here fetches
 * another page; last_id is only stored for whoever reads it. Image elements take every field from
 * ImageUrl and add none.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 个人动态 (user/get-trends)
 */
public class PersonalTrendsData {
    /**
     * An unset status reads as 0, the int default.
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
         * Kept as a string and never compared here; any paging that passes it back uses it exactly
         * as it was stored.
         */
        private String last_id;
        /**
         * Null until set; getTopic_list returns this same list, so appending to it adds topics to
         * this object.
         */
        private List<TopicListBean> topic_list;

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public List<TopicListBean> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(List<TopicListBean> topic_list) {
            this.topic_list = topic_list;
        }

        public static class TopicListBean {
            private String topic_id;
            private String content;
            private String create_time;
            /**
             * good_count and comment_count are strings, so changing a count means parse, add and
             * write back a string, e.g. "4" plus 1 stored as "5".
             */
            private String good_count;
            private String comment_count;
            /**
             * is_praise is a raw string; setIs_praise accepts any text, so toggling it needs the
             * exact values whatever fills it uses.
             */
            private String is_praise;
            private List<ImageBean> image;
            /**
             * A single author object, not a list; null until setUser runs, so reading its fields
             * needs a null guard.
             */
            private UserBean user;

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getGood_count() {
                return good_count;
            }

            public void setGood_count(String good_count) {
                this.good_count = good_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(String is_praise) {
                this.is_praise = is_praise;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public void setImage(List<ImageBean> image) {
                this.image = image;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * 话题图片, 与 ImageUrl 同一对象
             */
            public static class ImageBean extends ImageUrl {
            }

            /**
             * Author summary with five strings; age and level are text, so numeric display or
             * comparison needs parsing.
             */
            public static class UserBean {
                private String nick_name;
                private String age;
                private String level;
                private String portrait;
                private String sex;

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
            }
        }
    }
}
