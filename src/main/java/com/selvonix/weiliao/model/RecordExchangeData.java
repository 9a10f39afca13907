/*
 * Holds the parsed reply of the gift conversion record query as a status int plus a chain of
 * nested beans. DataBean carries a list of groups, each group pairs a date string with its
 * records, and each record links a conversion id to one GiftBean. Every class here is a passive
 * holder with only the implicit no-argument constructor and getter/setter pairs. A reader walks
 * data, then the group list, then record_list, then gift, and checks for null at each level,
 * because every reference field starts null.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 兑换记录 (gift/get-convert-record)
 */
public class RecordExchangeData {
    /**
     * Primitive int, so it reads 0 when never set; a reader cannot tell that apart from an
     * explicit 0.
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
         * Null until set, so callers must handle both null and an empty list before iterating.
         */
        private List<GiftConvertRecordListBean> gift_convert_record_list;

        public List<GiftConvertRecordListBean> getGift_convert_record_list() {
            return gift_convert_record_list;
        }

        public void setGift_convert_record_list(List<GiftConvertRecordListBean> gift_convert_record_list) {
            this.gift_convert_record_list = gift_convert_record_list;
        }

        public static class GiftConvertRecordListBean {
            /**
             * Kept as the raw string; no date parsing or format check happens here.
             */
            private String date;
            private List<RecordListBean> record_list;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<RecordListBean> getRecord_list() {
                return record_list;
            }

            public void setRecord_list(List<RecordListBean> record_list) {
                this.record_list = record_list;
            }

            public static class RecordListBean {
                /**
                 * Identifies the conversion itself, separate from the gift object held beside it.
                 */
                private String gift_convert_id;
                private GiftBean gift;

                public String getGift_convert_id() {
                    return gift_convert_id;
                }

                public void setGift_convert_id(String gift_convert_id) {
                    this.gift_convert_id = gift_convert_id;
                }

                public GiftBean getGift() {
                    return gift;
                }

                public void setGift(GiftBean gift) {
                    this.gift = gift;
                }

                public static class GiftBean {
                    private String image;
                    private String name;
                    private String denomination;
                    /**
                     * Status is a String, not an enum or int, so comparisons must use equals on
                     * the exact text; a misspelled value is not rejected.
                     */
                    private String convert_status;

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

                    public String getDenomination() {
                        return denomination;
                    }

                    public void setDenomination(String denomination) {
                        this.denomination = denomination;
                    }

                    public String getConvert_status() {
                        return convert_status;
                    }

                    public void setConvert_status(String convert_status) {
                        this.convert_status = convert_status;
                    }
                }
            }
        }
    }
}
