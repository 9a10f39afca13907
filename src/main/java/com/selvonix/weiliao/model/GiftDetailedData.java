/*
 * Holds one reply with two record lists side by side: entries under sendPropToRecord pair a
 * from_user with a prop, and entries under sendPropFromRecord pair a to_user with a prop. The user
 * and prop holders on each side have the same fields but are separate nested types, so a value
 * from one side cannot be assigned to the other without copying field by field. Every field starts
 * null, or 0 for status, and changes only through setters with no checks.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 礼物收送记录 (prop/get-record-list)
 */
public class GiftDetailedData {
    /**
     * Primitive int, so an unset status reads 0; nothing here compares it to any success value.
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
         * The two record holders are independent: either can be null while the other is set, so
         * readers must check each one.
         */
        private SendPropToRecordBean sendPropToRecord;
        private SendPropFromRecordBean sendPropFromRecord;

        public SendPropToRecordBean getSendPropToRecord() {
            return sendPropToRecord;
        }

        public void setSendPropToRecord(SendPropToRecordBean sendPropToRecord) {
            this.sendPropToRecord = sendPropToRecord;
        }

        public SendPropFromRecordBean getSendPropFromRecord() {
            return sendPropFromRecord;
        }

        public void setSendPropFromRecord(SendPropFromRecordBean sendPropFromRecord) {
            this.sendPropFromRecord = sendPropFromRecord;
        }

        /**
         * Wraps a single list; the list field itself can still be null even when this holder is
         * set, so there are two null checks before the first entry.
         */
        public static class SendPropToRecordBean {
            /**
             * Returned by reference, not copied, so callers that sort or filter it change the
             * stored list.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each entry in this list names the other side as from_user, not to_user; code that
             * shows both record kinds must read a different getter per side.
             */
            public static class ListBean {
                /**
                 * May be null independently of prop; an entry is not checked to have both.
                 */
                private FromUserBean from_user;
                private PropBean prop;

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public void setFrom_user(FromUserBean from_user) {
                    this.from_user = from_user;
                }

                public PropBean getProp() {
                    return prop;
                }

                public void setProp(PropBean prop) {
                    this.prop = prop;
                }

                /**
                 * Eight strings about the user; age, level and vip_level are strings, so any
                 * numeric comparison needs parsing first, since "10" sorts before "2" as text.
                 */
                public static class FromUserBean {
                    private String uid;
                    private String nick_name;
                    private String portrait;
                    private String age;
                    private String sex;
                    private String level;
                    /**
                     * A string, not a boolean; whatever text it holds is passed through unchanged,
                     * so callers decide which values mean yes.
                     */
                    private String is_vip;
                    private String vip_level;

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

                    public String getAge() {
                        return age;
                    }

                    public void setAge(String age) {
                        this.age = age;
                    }

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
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
                }

                /**
                 * Prop details for one record: image, count and time, all strings; prop_num must
                 * be parsed before any arithmetic, and null or non-numeric text must be handled by
                 * the caller.
                 */
                public static class PropBean {
                    private String image;
                    private String prop_num;
                    /**
                     * The time is kept as text with no parsing, so ordering entries by it relies
                     * on its string form.
                     */
                    private String send_time;

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getProp_num() {
                        return prop_num;
                    }

                    public void setProp_num(String prop_num) {
                        this.prop_num = prop_num;
                    }

                    public String getSend_time() {
                        return send_time;
                    }

                    public void setSend_time(String send_time) {
                        this.send_time = send_time;
                    }
                }
            }
        }

        /**
         * Mirror of the record holder above with its own ListBean type; the two lists are never
         * merged or cross-checked here.
         */
        public static class SendPropFromRecordBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Entries here carry to_user where the other list carries from_user, with prop in
             * both; the nested types share simple names but are distinct classes.
             */
            public static class ListBean {
                /**
                 * Null until set and independent of prop, like from_user in the other list.
                 */
                private ToUserBean to_user;
                private PropBean prop;

                public ToUserBean getTo_user() {
                    return to_user;
                }

                public void setTo_user(ToUserBean to_user) {
                    this.to_user = to_user;
                }

                public PropBean getProp() {
                    return prop;
                }

                public void setProp(PropBean prop) {
                    this.prop = prop;
                }

                /**
                 * Same eight fields as FromUserBean but a separate class, so shared display code
                 * must take each separately or copy the values over.
                 */
                public static class ToUserBean {
                    private String uid;
                    private String nick_name;
                    private String portrait;
                    private String age;
                    private String sex;
                    private String level;
                    private String is_vip;
                    /**
                     * Kept as a string; a caller that needs a numeric level must parse it and
                     * handle null first.
                     */
                    private String vip_level;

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

                    public String getAge() {
                        return age;
                    }

                    public void setAge(String age) {
                        this.age = age;
                    }

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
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
                }

                /**
                 * Identical fields to the PropBean above but a distinct type, so an instance of
                 * one cannot be passed where the other is expected.
                 */
                public static class PropBean {
                    private String image;
                    /**
                     * A count held as text; for example, joining "2" and "3" as strings gives
                     * "23", so parse before summing.
                     */
                    private String prop_num;
                    private String send_time;

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getProp_num() {
                        return prop_num;
                    }

                    public void setProp_num(String prop_num) {
                        this.prop_num = prop_num;
                    }

                    public String getSend_time() {
                        return send_time;
                    }

                    public void setSend_time(String send_time) {
                        this.send_time = send_time;
                    }
                }
            }
        }
    }
}
