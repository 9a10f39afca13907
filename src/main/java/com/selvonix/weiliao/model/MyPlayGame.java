/*
 * Wraps a list of collected-game entries in a DataBean. Unlike the other response holders here, it
 * has no status field. Each entry adds two boolean flags to what MyGameName provides, and both
 * flags start false.
 */
package com.selvonix.weiliao.model;

import java.util.List;

/**
 * 收藏的游戏 (collect/get-list)
 */
public class MyPlayGame {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CollectListBean> collect_list;

        public List<CollectListBean> getCollect_list() {
            return collect_list;
        }

        public void setCollect_list(List<CollectListBean> collect_list) {
            this.collect_list = collect_list;
        }

        /**
         * 收藏的游戏, 与 MyGameName 同一对象, 另加编辑界面的两个标记
         */
        public static class CollectListBean extends MyGameName {
            /** 编辑状态 (界面用, 不来自服务器) */
            private boolean isEdit;
            /** 选中待删除 (界面用, 不来自服务器) */
            private boolean isDle;

            /**
             * The two flags are plain fields with no link between them, so setting isDle does not
             * require isEdit to be true.
             */
            public boolean isEdit() {
                return isEdit;
            }

            public void setIsEdit(boolean isEdit) {
                this.isEdit = isEdit;
            }

            public boolean isDle() {
                return isDle;
            }

            public void setIsDle(boolean isDle) {
                this.isDle = isDle;
            }
        }
    }
}
