/*
 * Holds a gift list as a two-level mutable bean: GiftMallData carries an int status and a
 * DataBean, and the DataBean carries a list of GiftListBean entries. Each getter returns the
 * stored reference itself, so a caller that edits the returned list edits the bean. Nothing is
 * filled in at construction. Status reads 0 and every object field reads null until its setter
 * runs, so readers must null-check data and giftList before walking them.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 礼品商城 (gift/get-shop-list)
 */
public class GiftMallData {
    /**
     * This is 0 when never set, so 0 cannot be told apart from an unset status.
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
        private List<GiftListBean> giftList;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<GiftListBean> giftList) {
            this.giftList = giftList;
        }

        public static class GiftListBean {
            private String id;
            private String image;
            private String name;
            private String desc;
            /**
             * Fee and privilege_fee are kept as text. Any sum or comparison needs the caller to
             * parse them and handle null or non-numeric values.
             */
            private String fee;
            private String privilege_fee;
            private String quantifier;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getPrivilege_fee() {
                return privilege_fee;
            }

            public void setPrivilege_fee(String privilege_fee) {
                this.privilege_fee = privilege_fee;
            }

            public String getQuantifier() {
                return quantifier;
            }

            public void setQuantifier(String quantifier) {
                this.quantifier = quantifier;
            }
        }
    }
}
