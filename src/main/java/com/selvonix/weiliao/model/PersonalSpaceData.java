/*
 * Holds one user's profile page as a single tree: a status int and a DataBean with twelve scalar
 * strings and seven lists. The lists cover game bests, photos, recent topics, collected games,
 * visitors, acquired prop images and received achievement portraits, each typed by its own nested
 * class. Two of those element types, PhotoListBean and TopicImageBean, declare nothing and take
 * all their fields from PhotoWall and ImageUrl, so those lists follow the shape of those classes.
 * Accessors only store and return fields.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 个人空间 (user/look-user-zone)
 */
public class PersonalSpaceData {
    /**
     * A primitive int, so it reads 0 until setStatus is called.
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
         * uid and username are separate strings; nothing here ties one to the other.
         */
        private String uid;
        private String username;
        private String nick_name;
        private String sex;
        /**
         * age and birthday are separate strings; neither is derived from the other here, so they
         * can disagree if filled apart.
         */
        private String age;
        private String birthday;
        private String address;
        private String portrait;
        /**
         * is_vip, vip_level and is_friend stay raw strings; tests on them compare text, not
         * booleans or numbers.
         */
        private String is_vip;
        private String vip_level;
        private String is_friend;
        /**
         * The signature is kept as given and is null when never set.
         */
        private String individual_signature;
        /**
         * Each list field is null until its setter runs, and each getter returns the stored list
         * itself, so edits through it change this object.
         */
        private List<GameRecordBean> game_record;
        /**
         * Elements are PhotoListBean, which is a PhotoWall with nothing added, so a change to
         * PhotoWall's fields shows up here too.
         */
        private List<PhotoListBean> photo_list;
        /**
         * Each RecentlyTopicBean element holds its own nested image list, so a null check is
         * needed at both levels.
         */
        private List<RecentlyTopicBean> recently_topic;
        private List<CollectBean> collect;
        private List<VisitorBean> visitor;
        private List<AcquirePropRecordBean> acquire_prop_record;
        private List<UserReceiveAchievementBean> user_receive_achievement;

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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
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

        public String getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(String is_friend) {
            this.is_friend = is_friend;
        }

        public String getIndividual_signature() {
            return individual_signature;
        }

        public void setIndividual_signature(String individual_signature) {
            this.individual_signature = individual_signature;
        }

        public List<GameRecordBean> getGame_record() {
            return game_record;
        }

        public void setGame_record(List<GameRecordBean> game_record) {
            this.game_record = game_record;
        }

        public List<PhotoListBean> getPhoto_list() {
            return photo_list;
        }

        public void setPhoto_list(List<PhotoListBean> photo_list) {
            this.photo_list = photo_list;
        }

        public List<RecentlyTopicBean> getRecently_topic() {
            return recently_topic;
        }

        public void setRecently_topic(List<RecentlyTopicBean> recently_topic) {
            this.recently_topic = recently_topic;
        }

        public List<CollectBean> getCollect() {
            return collect;
        }

        public void setCollect(List<CollectBean> collect) {
            this.collect = collect;
        }

        public List<VisitorBean> getVisitor() {
            return visitor;
        }

        public void setVisitor(List<VisitorBean> visitor) {
            this.visitor = visitor;
        }

        public List<AcquirePropRecordBean> getAcquire_prop_record() {
            return acquire_prop_record;
        }

        public void setAcquire_prop_record(List<AcquirePropRecordBean> acquire_prop_record) {
            this.acquire_prop_record = acquire_prop_record;
        }

        public List<UserReceiveAchievementBean> getUser_receive_achievement() {
            return user_receive_achievement;
        }

        public void setUser_receive_achievement(List<UserReceiveAchievementBean> user_receive_achievement) {
            this.user_receive_achievement = user_receive_achievement;
        }

        /**
         * One game entry: its name and max_total, both strings, so comparing bests across games
         * needs numeric parsing first.
         */
        public static class GameRecordBean {
            private String game_name;
            private String max_total;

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
        }

        /**
         * 照片墙的照片, 与 PhotoWall 同一对象
         */
        public static class PhotoListBean extends PhotoWall {
        }

        /**
         * One recent topic: its text plus a list of images whose element type is TopicImageBean.
         */
        public static class RecentlyTopicBean {
            private String topic_content;
            /**
             * Null until set; TopicImageBean declares no members, so each element carries only
             * what ImageUrl defines.
             */
            private List<TopicImageBean> topic_image;

            public String getTopic_content() {
                return topic_content;
            }

            public void setTopic_content(String topic_content) {
                this.topic_content = topic_content;
            }

            public List<TopicImageBean> getTopic_image() {
                return topic_image;
            }

            public void setTopic_image(List<TopicImageBean> topic_image) {
                this.topic_image = topic_image;
            }

            /**
             * 话题图片, 与 ImageUrl 同一对象
             */
            public static class TopicImageBean extends ImageUrl {
            }
        }

        /**
         * One collected game, stored as a name and an image string.
         */
        public static class CollectBean {
            private String game_name;
            private String image;

            public String getGame_name() {
                return game_name;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * VisitorBean, AcquirePropRecordBean and UserReceiveAchievementBean each wrap a single
         * image string, so their lists hold one object per image string.
         */
        public static class VisitorBean {
            private String portrait;

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }

        /**
         * Holds only the prop's image string; no name or count is kept per acquired prop.
         */
        public static class AcquirePropRecordBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Keeps only a portrait string and shares no type with PersonalHonorData.DataBean, so the
         * two are filled and changed separately.
         */
        public static class UserReceiveAchievementBean {
            private String portrait;

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }
    }
}
