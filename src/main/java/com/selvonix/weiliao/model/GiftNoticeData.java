/*
 * Carries a list of gift-sending records, each linking a sender, a receiver and the gift sent,
 * nested four levels deep: GiftNoticeData to DataBean to SendPropListBean to a list of ListBean. A
 * reader calls getData, getSendPropList and getList in that order. Each step needs a null check,
 * because no field is set at construction. Getters hand back the stored objects themselves, so
 * edits to a returned list or bean show through in the holder.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 礼物公告 (prop/get-prop-placard-list)
 */
public class GiftNoticeData {
    /**
     * This stays 0 until setStatus runs.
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
        private SendPropListBean sendPropList;

        public SendPropListBean getSendPropList() {
            return sendPropList;
        }

        public void setSendPropList(SendPropListBean sendPropList) {
            this.sendPropList = sendPropList;
        }

        public static class SendPropListBean {
            /**
             * This string is kept next to the list and is null when unset. Nothing in this class
             * ties it to any entry.
             */
            private String lastId;
            private List<ListBean> list;

            public String getLastId() {
                return lastId;
            }

            public void setLastId(String lastId) {
                this.lastId = lastId;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                /**
                 * Sender and receiver are separate objects and either may be null. Nothing here
                 * requires the two to differ.
                 */
                private FromUserBean from_user;
                private ToUserBean to_user;
                private PropBean prop;

                public FromUserBean getFrom_user() {
                    return from_user;
                }

                public void setFrom_user(FromUserBean from_user) {
                    this.from_user = from_user;
                }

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
                 * Holds the three identity fields for both sides of a record. ToUserBean inherits
                 * them, so changing a field here changes ToUserBean too.
                 */
                public static class FromUserBean {
                    private String uid;
                    private String nick_name;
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

                    public String getPortrait() {
                        return portrait;
                    }

                    public void setPortrait(String portrait) {
                        this.portrait = portrait;
                    }
                }

                /**
                 * It adds nothing to FromUserBean, so a ToUserBean can be passed wherever a
                 * FromUserBean is expected and offers the same uid, nick_name and portrait
                 * accessors.
                 */
                public static class ToUserBean extends FromUserBean {
                    // the same fields as FromUserBean
                }

                public static class PropBean {
                    private String image;
                    private String name;
                    /**
                     * Prop_num and send_time are text, not a number or a time type. Counting or
                     * ordering records needs the caller to parse them and handle null.
                     */
                    private String prop_num;
                    private String send_time;

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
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
