/*
 * Holds the parsed VIP level list reply as a status int and a DataBean wrapping one VipListBean
 * per level, each pairing a vip_level string with a photo_privilege string.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * VIP 等级列表 (vip/get-list)
 */
public class VIPData {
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
         * Null until set; check before iterating.
         */
        private List<VipListBean> vipList;

        public List<VipListBean> getVipList() {
            return vipList;
        }

        public void setVipList(List<VipListBean> vipList) {
            this.vipList = vipList;
        }

        /**
         * Shares its simple name with VIPPrivilegeData.DataBean.VipListBean but has different
         * fields, so code using both must qualify it through the outer class.
         */
        public static class VipListBean {
            private String vip_level;
            private String photo_privilege;

            public String getVip_level() {
                return vip_level;
            }

            public void setVip_level(String vip_level) {
                this.vip_level = vip_level;
            }

            public String getPhoto_privilege() {
                return photo_privilege;
            }

            public void setPhoto_privilege(String photo_privilege) {
                this.photo_privilege = photo_privilege;
            }
        }
    }
}
