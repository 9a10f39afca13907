/*
 * Holds a status int plus DataEntity, which carries a last_id string and a list of topics. Each
 * topic holds its text, share text, counters, praise flag, campaign link and title, a list of
 * images, the posting user and a game bean. Images use the nested ImageUrl, an empty subclass of
 * the package-level ImageUrl. The user bean extends TopicUser, so both of them inherit fields
 * declared outside this file. Every class is a passive getter/setter holder, and reference fields
 * start null, so readers must null-check level by level.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 话题列表 (topic/get-list, user/get-trends); 话题详情也用 TopicListEntity
 */
public class Topic {
    private int status;
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Stored exactly as set; nothing in this class reads, parses or changes it.
         */
        private String last_id;
        /**
         * Null until set; handle both null and empty before iterating.
         */
        private List<TopicListEntity> topic_list;

        public String getLast_id() {
            return last_id;
        }

        public void setLast_id(String last_id) {
            this.last_id = last_id;
        }

        public List<TopicListEntity> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(List<TopicListEntity> topic_list) {
            this.topic_list = topic_list;
        }

        /**
         * 话题图片, 与 model.ImageUrl 同一对象
         */
        public static class ImageUrl extends com.selvonix.weiliao.model.ImageUrl {
        }

        /**
         * Each instance is one topic; its counters and flags are Strings, and its user and game
         * are nested beans that stay null unless set.
         */
        public static class TopicListEntity {
            private String topic_id;
            /**
             * No allowed values are checked here, so comparisons need equals on the exact text.
             */
            private String topic_type;
            private String content;
            /**
             * Separate from content; setting one leaves the other unchanged.
             */
            private String share_top_content;
            private String create_time;
            /**
             * good_count and comment_count are Strings, so a local increment means parse, add and
             * store back: "12" becomes "13". Integer.parseInt throws NumberFormatException on null
             * or non-numeric text.
             */
            private String good_count;
            private String comment_count;
            /**
             * Praise state is a String flag, not a boolean, so toggling it means setting the exact
             * text the reply uses.
             */
            private String is_praise;
            /**
             * campaign_link and campaign_title are independent fields; either can be set without
             * the other.
             */
            private String campaign_link;
            private String campaign_title;
            /**
             * Inside DataEntity the simple name ImageUrl means the nested subclass, not the
             * package-level type. Because generics are invariant, a List of the package-level
             * ImageUrl cannot be passed to setImage.
             */
            private List<ImageUrl> image;
            /**
             * Typed as UserEntity, so it carries TopicUser's inherited fields plus the four
             * declared in UserEntity.
             */
            private UserEntity user;
            /**
             * Null until set; check before reading any game field.
             */
            private GameEntity game;

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_type() {
                return topic_type;
            }

            public void setTopic_type(String topic_type) {
                this.topic_type = topic_type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShare_top_content() {
                return share_top_content;
            }

            public void setShare_top_content(String share_top_content) {
                this.share_top_content = share_top_content;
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

            public String getCampaign_link() {
                return campaign_link;
            }

            public void setCampaign_link(String campaign_link) {
                this.campaign_link = campaign_link;
            }

            public String getCampaign_title() {
                return campaign_title;
            }

            public void setCampaign_title(String campaign_title) {
                this.campaign_title = campaign_title;
            }

            public List<ImageUrl> getImage() {
                return image;
            }

            public void setImage(List<ImageUrl> image) {
                this.image = image;
            }

            public UserEntity getUser() {
                return user;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public GameEntity getGame() {
                return game;
            }

            public void setGame(GameEntity game) {
                this.game = game;
            }

            /**
             * 发布者: TopicUser 加上等级, 年龄与 VIP 信息
             */
            public static class UserEntity extends TopicUser {
                /**
                 * Level, age and the VIP pair are all Strings, so parse them before comparing
                 * numerically: as text, "10" sorts before "9".
                 */
                private String level;
                private String age;
                /**
                 * is_vip and vip_level are set independently; nothing here keeps them consistent.
                 */
                private String is_vip;
                private String vip_level;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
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
            }

            /**
             * 话题分享的游戏
             */
            public static class GameEntity {
                /**
                 * Every game field is a String stored as given; no field is derived from another.
                 */
                private String game_id;
                private String game_name;
                private String game_category;
                private String image;
                private String desc;
                /**
                 * link and image are plain strings; this class does not check that either is a
                 * well-formed URL.
                 */
                private String link;
                /**
                 * game_type and game_category are distinct fields, and the class attaches no
                 * meaning to their values.
                 */
                private String game_type;

                public String getGame_id() {
                    return game_id;
                }

                public void setGame_id(String game_id) {
                    this.game_id = game_id;
                }

                public String getGame_name() {
                    return game_name;
                }

                public void setGame_name(String game_name) {
                    this.game_name = game_name;
                }

                public String getGame_category() {
                    return game_category;
                }

                public void setGame_category(String game_category) {
                    this.game_category = game_category;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getGame_type() {
                    return game_type;
                }

                public void setGame_type(String game_type) {
                    this.game_type = game_type;
                }
            }
        }
    }
}
