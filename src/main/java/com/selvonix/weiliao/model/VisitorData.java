/*
 * Holds the parsed recent visitor reply: a status int and a DataBean with a VIP flag, a total and
 * a weekly visitor count, a lastId string and the visitor list. Each VisitorListBean extends
 * Visitor_list, so a visitor object can be passed wherever a Visitor_list is expected. Reference
 * fields start null and every count is a string.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 最近访客 (visitor/get-user-lately-visitor)
 */
public class VisitorData {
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
         * This is_vip sits on DataBean and is a separate field from the is_vip on each visitor.
         */
        private String is_vip;
        /**
         * The counts are Strings, and Integer.parseInt throws NumberFormatException on null or
         * non-digit text, so guard any parse before doing arithmetic.
         */
        private String visitor_total_count;
        private String the_week_count;
        /**
         * Spelled lastId in camelCase, unlike the snake_case names beside it and unlike last_id in
         * Topic; keep this exact spelling.
         */
        private String lastId;
        /**
         * Null until set; check before iterating.
         */
        private List<VisitorListBean> visitor_list;

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getVisitor_total_count() {
            return visitor_total_count;
        }

        public void setVisitor_total_count(String visitor_total_count) {
            this.visitor_total_count = visitor_total_count;
        }

        public String getThe_week_count() {
            return the_week_count;
        }

        public void setThe_week_count(String the_week_count) {
            this.the_week_count = the_week_count;
        }

        public String getLastId() {
            return lastId;
        }

        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public List<VisitorListBean> getVisitor_list() {
            return visitor_list;
        }

        public void setVisitor_list(List<VisitorListBean> visitor_list) {
            this.visitor_list = visitor_list;
        }

        /**
         * 访客, 即 Visitor_list 加上年龄, 签名与 VIP 信息
         */
        public static class VisitorListBean extends Visitor_list {
            private String age;
            private String individual_signature;
            /**
             * is_vip and vip_level are independent Strings; nothing keeps them consistent.
             */
            private String is_vip;
            private String vip_level;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getIndividual_signature() {
                return individual_signature;
            }

            public void setIndividual_signature(String individual_signature) {
                this.individual_signature = individual_signature;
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
    }
}
