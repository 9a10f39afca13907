/*
 * Backs a list of Child entries and builds one row per position, with a round avatar loaded
 * through ImageLoaderHelper and the nickname. Row views are built fresh on every getView call.
 * Their widgets are held in a ChildViewHolder2 that is stored as the view tag.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Child;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class ChildAdapter2 extends BaseAdapter {

    private List<Child> children;
    private Context context;

    public ChildAdapter2(Context context, List<Child> children) {
        this.children = children;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        return children == null ? null : children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No null check here: getView is only reached for positions below getCount, which is zero
		// for a null list.
		Child child = children.get(position);
		ChildViewHolder2 holder = null;
		// 每次都重新创建视图，不复用 convertView
		if (true) {
			holder = new ChildViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_child_user, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_child_user_iv_avatar);
			holder.nickName = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder2) convertView.getTag();
		}

		ImageLoaderHelper.getImageLoader(context).displayImage(child.getPortrait(), holder.avatar, ImageLoaderHelper.getDisplayOptions());
		holder.nickName.setText(child.getNick_name());
		return convertView;
	}

}
