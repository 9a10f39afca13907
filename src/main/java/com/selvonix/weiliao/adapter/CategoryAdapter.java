/*
 * Builds grid cells that pair one of four fixed labels with a count from the array passed in,
 * reusing cells through CategoryViewHolder. It does not extend an adapter class, so callers must
 * call getView themselves.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class CategoryAdapter {

    /**
     * There are four fixed labels, and position indexes both this array and counts. Positions must
     * therefore be 0 to 3, and counts needs an entry for each position used.
     */
    private String labels[];
    private int counts[];
    private Context context;
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, int counts[]) {
        this.counts = counts;
        this.context = context;
        inflater = LayoutInflater.from(context);
        labels = (new String[] {
                "\u5A31\u4E50\u5708", "\u91CD\u53E3\u5473", "\u5C0F\u6E05\u65B0", "\u8282\u65E5"
         });
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if(convertView == null) {
            holder = new CategoryViewHolder(this);
            convertView = inflater.inflate(R.layout.gridview_first, parent, false);
            holder.labelView = (TextView)convertView.findViewById(R.id.textView);
            holder.countView = (TextView)convertView.findViewById(R.id.tv_mark);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder)convertView.getTag();
        }
        holder.labelView.setText((new StringBuilder()).append(labels[position]).toString());
        // The StringBuilder turns the int into text, because passing an int straight to setText
        // would be read as a string resource id.
        holder.countView.setText((new StringBuilder()).append(counts[position]).toString());
        return convertView;
    }
}
