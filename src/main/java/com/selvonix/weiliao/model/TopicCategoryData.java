/*
 * Holds the parsed topic category reply as a status int and a list of id/name pairs, both strings.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 话题分类 (topic/get-category)
 */
public class TopicCategoryData {
    private int status;
    /**
     * Unlike most reply beans in this package, data is directly a List rather than a wrapper
     * object, so callers iterate it without an extra level; it is null until set.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;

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
    }
}
