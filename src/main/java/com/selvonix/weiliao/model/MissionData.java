/*
 * Carries three task lists under one DataBean: single, everyday and bounty tasks. Everyday tasks
 * reuse SingleTaskBean by inheritance and share its nine fields. Bounty tasks use their own class,
 * which lacks portrait, so code written for SingleTaskBean accepts everyday tasks but not bounty
 * tasks. Each list may be null independently, status reads 0 when unset, and getters return the
 * stored lists themselves.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 任务列表 (task/get-list)
 */
public class MissionData {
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
         * These are three separate lists. Nothing here links a task in one list to the others or
         * keeps task_id unique across lists.
         */
        private List<SingleTaskBean> single_task;
        private List<EverydayTaskBean> everyday_task;
        private List<BountyTaskBean> bounty_task;

        public List<SingleTaskBean> getSingle_task() {
            return single_task;
        }

        public void setSingle_task(List<SingleTaskBean> single_task) {
            this.single_task = single_task;
        }

        public List<EverydayTaskBean> getEveryday_task() {
            return everyday_task;
        }

        public void setEveryday_task(List<EverydayTaskBean> everyday_task) {
            this.everyday_task = everyday_task;
        }

        public List<BountyTaskBean> getBounty_task() {
            return bounty_task;
        }

        public void setBounty_task(List<BountyTaskBean> bounty_task) {
            this.bounty_task = bounty_task;
        }

        /**
         * Nine text fields with no checks between them. For example, current_count may exceed
         * task_count without any error here.
         */
        public static class SingleTaskBean {
            private String task_id;
            private String task_title;
            private String portrait;
            /**
             * Get_experience and get_score are text amounts. Adding them up needs parsing and a
             * check for null.
             */
            private String get_experience;
            private String get_score;
            /**
             * Progress and state are kept as text. Complete_status and is_receive are strings
             * rather than booleans, so callers must compare their text values. Current_count and
             * task_count must be parsed before computing progress; for example, "3" and "5" give
             * 3/5 = 60%.
             */
            private String complete_status;
            private String is_receive;
            private String current_count;
            private String task_count;

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTask_title() {
                return task_title;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getGet_experience() {
                return get_experience;
            }

            public void setGet_experience(String get_experience) {
                this.get_experience = get_experience;
            }

            public String getGet_score() {
                return get_score;
            }

            public void setGet_score(String get_score) {
                this.get_score = get_score;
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

            public String getCurrent_count() {
                return current_count;
            }

            public void setCurrent_count(String current_count) {
                this.current_count = current_count;
            }

            public String getTask_count() {
                return task_count;
            }

            public void setTask_count(String task_count) {
                this.task_count = task_count;
            }
        }

        /**
         * Because it extends SingleTaskBean, each item of a List<EverydayTaskBean> can be read as
         * a SingleTaskBean. Under Java generics, though, the list itself is not a
         * List<SingleTaskBean>.
         */
        public static class EverydayTaskBean extends SingleTaskBean {
            // the same fields as SingleTaskBean
        }

        /**
         * It has the same fields as SingleTaskBean minus portrait, declared again rather than
         * inherited. A change to SingleTaskBean's fields does not reach this class and has to be
         * made in both places.
         */
        public static class BountyTaskBean {
            private String task_id;
            private String task_title;
            private String get_experience;
            private String get_score;
            private String complete_status;
            private String is_receive;
            /**
             * As in SingleTaskBean, the counts are strings, so a null, empty or "0" task_count
             * must be handled before dividing.
             */
            private String current_count;
            private String task_count;

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTask_title() {
                return task_title;
            }

            public void setTask_title(String task_title) {
                this.task_title = task_title;
            }

            public String getGet_experience() {
                return get_experience;
            }

            public void setGet_experience(String get_experience) {
                this.get_experience = get_experience;
            }

            public String getGet_score() {
                return get_score;
            }

            public void setGet_score(String get_score) {
                this.get_score = get_score;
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

            public String getCurrent_count() {
                return current_count;
            }

            public void setCurrent_count(String current_count) {
                this.current_count = current_count;
            }

            public String getTask_count() {
                return task_count;
            }

            public void setTask_count(String task_count) {
                this.task_count = task_count;
            }
        }
    }
}
