/*
 * Holds a recharge goods response: a status int and a DataBean listing goods, each with six
 * strings, an int rebate and a selection flag. Accessors store and return fields unchanged. The
 * two rebate values differ in type, one a String and one an int.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 充值商品 (recharge-good/get-list)
 */
public class RechargeData {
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
         * Null until set; the getter returns the same list, so toggling is_select on its elements
         * changes this object's goods.
         */
        private List<RechargeGoodsListBean> rechargeGoodsList;

        public List<RechargeGoodsListBean> getRechargeGoodsList() {
            return rechargeGoodsList;
        }

        public void setRechargeGoodsList(List<RechargeGoodsListBean> rechargeGoodsList) {
            this.rechargeGoodsList = rechargeGoodsList;
        }

        public static class RechargeGoodsListBean {
            private String id;
            private String name;
            private String icon;
            /**
             * fee is text, so amount math needs parsing first; as strings "6.00" and "6" are
             * unequal.
             */
            private String fee;
            private String rebate_desc;
            /**
             * recharge_rebate is a String while vip_recharge_rebate is an int, so code handling
             * both parses one and not the other.
             */
            private String recharge_rebate;
            /**
             * An int, so an absent value reads as 0, the same as a real zero rebate.
             */
            private int vip_recharge_rebate;
            /** 当前选中 (界面用, 不来自服务器) */
            private boolean is_select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getRebate_desc() {
                return rebate_desc;
            }

            public void setRebate_desc(String rebate_desc) {
                this.rebate_desc = rebate_desc;
            }

            public String getRecharge_rebate() {
                return recharge_rebate;
            }

            public void setRecharge_rebate(String recharge_rebate) {
                this.recharge_rebate = recharge_rebate;
            }

            public int getVip_recharge_rebate() {
                return vip_recharge_rebate;
            }

            public void setVip_recharge_rebate(int vip_recharge_rebate) {
                this.vip_recharge_rebate = vip_recharge_rebate;
            }

            /**
             * Defaults to false; keeping one good selected at a time is left to the caller, since
             * this setter touches only its own object.
             */
            public boolean isIs_select() {
                return is_select;
            }

            public void setIs_select(boolean is_select) {
                this.is_select = is_select;
            }
        }
    }
}
