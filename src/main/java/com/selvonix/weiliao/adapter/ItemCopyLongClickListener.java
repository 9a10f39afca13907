package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * 动态条目复制功能监听
 */
class ItemCopyLongClickListener implements View.OnLongClickListener {
    final CommunityAdapter topicAdapter;
    final TopicViewHolder3 holder;

    /**
     * Keeps the adapter for its activity, and the row holder whose topic text (contentText) gets copied.
     */
    ItemCopyLongClickListener(CommunityAdapter adapter, TopicViewHolder3 holder) {
        this.topicAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Shows a one-item menu; picking the item copies the text to the clipboard.
        AlertDialog.Builder builder = new AlertDialog.Builder(topicAdapter.activity);
        String[] items = new String[]{"复制到剪切板"};
        builder.setItems(items, new CopyClickListener2(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
