/*
 * Holds one response as a plain data tree: an int status and a DataBean whose list carries items
 * of four strings each (id, title, link, icon). Nothing is computed; each accessor reads or writes
 * one field, so an unset status reads as 0 and unset references stay null.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 消息提醒设置帮助 (message-warn/get-list)
 */
public class NewsRemindData {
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
         * getList hands back this same list reference, so edits made through it show up here; it
         * is null until setList runs.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String link;
            private String icon;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
