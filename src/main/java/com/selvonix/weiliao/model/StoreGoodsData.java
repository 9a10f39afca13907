/*
 * Holds the parsed reply of the prop store listing. It has a status int and a DataBean holding the
 * list of props plus two store-wide numbers, a gift coupon proportion and a barrage diamond
 * figure. Each PropListBean describes one item by id, name and image, gives a price and a diamond
 * amount, and carries two flags for whether it can be exchanged for points or for diamonds. Every
 * per-item value is a String. The two store-wide numbers are primitives that read 0 when never
 * set.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 道具商店 (prop/get-list)
 */
public class StoreGoodsData {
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
        private List<PropListBean> propList;
        /**
         * Stored as a binary double, so arithmetic drifts: 0.1 * 3 yields 0.30000000000000004, and
         * results should be rounded before display.
         */
        private double gift_coupon_proportion;
        /**
         * Primitive int, so an absent value and a real 0 look the same.
         */
        private int can_push_barrage_diamond;

        public List<PropListBean> getPropList() {
            return propList;
        }

        public void setPropList(List<PropListBean> propList) {
            this.propList = propList;
        }

        public double getGift_coupon_proportion() {
            return gift_coupon_proportion;
        }

        public void setGift_coupon_proportion(double gift_coupon_proportion) {
            this.gift_coupon_proportion = gift_coupon_proportion;
        }

        public int getCan_push_barrage_diamond() {
            return can_push_barrage_diamond;
        }

        public void setCan_push_barrage_diamond(int can_push_barrage_diamond) {
            this.can_push_barrage_diamond = can_push_barrage_diamond;
        }

        public static class PropListBean {
            private String id;
            private String name;
            private String image;
            /**
             * price and diamond are separate String amounts; nothing here converts one into the
             * other.
             */
            private String price;
            private String diamond;
            /**
             * Both convert flags are Strings, not booleans, so test them with equals against the
             * exact text.
             */
            private String is_can_point_convert;
            private String is_can_diamond_convert;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            public String getIs_can_point_convert() {
                return is_can_point_convert;
            }

            public void setIs_can_point_convert(String is_can_point_convert) {
                this.is_can_point_convert = is_can_point_convert;
            }

            public String getIs_can_diamond_convert() {
                return is_can_diamond_convert;
            }

            public void setIs_can_diamond_convert(String is_can_diamond_convert) {
                this.is_can_diamond_convert = is_can_diamond_convert;
            }
        }
    }
}
