/*
 * Holds an achievement list response: a status int and, unlike the other responses here, data is
 * itself a list rather than a wrapper object. Each entry carries ten strings: id, title, content,
 * a target count and a current count, reward text, two portrait images, a completion status and a
 * receive flag. Nothing here compares the counts or turns the flags into booleans.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 成就勋章 (achievement/get-list)
 */
public class PersonalHonorData {
    private int status;
    /**
     * Null until setData runs; getData returns this same list reference.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String achievement_id;
        private String achievement_title;
        private String achievement_content;
        /**
         * achievement_count and current_count are strings, so progress such as 3 of 10 needs both
         * parsed first; only after conversion do 3 and 10 give 0.3.
         */
        private String achievement_count;
        private String current_count;
        private String reward_desc;
        /**
         * portrait and active_portrait are two separate image strings; this class does not choose
         * between them by complete_status.
         */
        private String portrait;
        private String active_portrait;
        /**
         * complete_status and is_receive stay raw strings, so tests on them must compare text
         * values, not booleans.
         */
        private String complete_status;
        private String is_receive;

        public String getAchievement_id() {
            return achievement_id;
        }

        public void setAchievement_id(String achievement_id) {
            this.achievement_id = achievement_id;
        }

        public String getAchievement_title() {
            return achievement_title;
        }

        public void setAchievement_title(String achievement_title) {
            this.achievement_title = achievement_title;
        }

        public String getAchievement_content() {
            return achievement_content;
        }

        public void setAchievement_content(String achievement_content) {
            this.achievement_content = achievement_content;
        }

        public String getAchievement_count() {
            return achievement_count;
        }

        public void setAchievement_count(String achievement_count) {
            this.achievement_count = achievement_count;
        }

        public String getCurrent_count() {
            return current_count;
        }

        public void setCurrent_count(String current_count) {
            this.current_count = current_count;
        }

        public String getReward_desc() {
            return reward_desc;
        }

        public void setReward_desc(String reward_desc) {
            this.reward_desc = reward_desc;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getActive_portrait() {
            return active_portrait;
        }

        public void setActive_portrait(String active_portrait) {
            this.active_portrait = active_portrait;
        }

        public String getComplete_status() {
            return complete_status;
        }

        public void setComplete_status(String complete_status) {
            this.complete_status = complete_status;
        }

        public String getIs_receive() {
            return is_receive;
        }

        public void setIs_receive(String is_receive) {
            this.is_receive = is_receive;
        }
    }
}
