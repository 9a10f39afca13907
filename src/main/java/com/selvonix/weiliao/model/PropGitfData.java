/*
 * Holds a gift total response: a status int and a DataBean listing one entry per prop with image,
 * name and total count strings. Accessors only store and return fields.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 收到的礼物统计 (prop/get-total-detail)
 */
public class PropGitfData {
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
         * propTotalData is camelCase while the other fields here are snake_case; its getter and
         * setter follow that spelling exactly.
         */
        private List<PropTotalDataBean> propTotalData;

        public List<PropTotalDataBean> getPropTotalData() {
            return propTotalData;
        }

        public void setPropTotalData(List<PropTotalDataBean> propTotalData) {
            this.propTotalData = propTotalData;
        }

        public static class PropTotalDataBean {
            private String image;
            private String name;
            /**
             * The total is a string, so summing across props means parsing each, e.g. "3" and "2"
             * give 5 only after conversion.
             */
            private String prop_total_num;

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

            public String getProp_total_num() {
                return prop_total_num;
            }

            public void setProp_total_num(String prop_total_num) {
                this.prop_total_num = prop_total_num;
            }
        }
    }
}
