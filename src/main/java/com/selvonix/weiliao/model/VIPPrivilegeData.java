/*
 * Holds the parsed VIP privilege reply as a status int and a DataBean with one entry per
 * privilege. Each entry has a title, link, description and icon, all strings with no validation.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * VIP 特权 (vip/get-privilege)
 */
public class VIPPrivilegeData {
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
         * Named vipList like the list in VIPData, but it holds this file's own VipListBean, so the
         * two lists are not interchangeable.
         */
        private List<VipListBean> vipList;

        public List<VipListBean> getVipList() {
            return vipList;
        }

        public void setVipList(List<VipListBean> vipList) {
            this.vipList = vipList;
        }

        public static class VipListBean {
            private String title;
            /**
             * link and icon are plain strings; nothing here checks that they are usable URLs.
             */
            private String link;
            private String desc;
            private String icon;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
