/*
 * Feeds a list of unread community notices to a list view, one row per notice. Each row shows the
 * commenter's avatar, remark or name, time and emoji-parsed comment, plus a preview of the topic
 * that was commented on. The preview is the topic's text when its image URL is empty, otherwise a
 * thumbnail. Record type "2" swaps the comment text for a type icon. A null list shows as empty.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.emoji.picker.EmojiManager;
import com.selvonix.weiliao.model.CommunityNotRead;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;

import java.util.List;

public class CommunityNotReadAdapter extends BaseAdapter{
    private Activity activity;
    private List<CommunityNotRead> items;
    /**
     * The context must be an Activity; any other Context fails this cast with a
     * ClassCastException.
     */
    public CommunityNotReadAdapter(Context context,List<CommunityNotRead> items){
        activity=(Activity) context;
        this.items= items;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks getView for none.
        return items==null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items==null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityViewHolder holder=null;
        // 每次都重新创建条目视图
        if (true) {
            // The condition is a constant true, so each call inflates and looks up a fresh row,
            // ignoring convertView; the holder is still stored as the tag.
            holder = new CommunityViewHolder(this);
            // With a null parent the inflater drops the layout params declared on the row's root
            // element.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_community, null);
            holder.typeIcon = (ImageView) convertView
                    .findViewById(R.id.iv_type_icon);
            holder.avatar=(ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
            holder.contentView=(TextView) convertView.findViewById(R.id.tv_content);
            holder.timeView= (TextView) convertView.findViewById(R.id.tv_time);
            holder.topicImage=(ImageView) convertView.findViewById(R.id.iv_topic_image);
            holder.topicText=(TextView) convertView.findViewById(R.id.tv_topic_text);
            convertView.setTag(holder);
        }else{
            holder=(CommunityViewHolder) convertView.getTag();
        }
        
        //设置图标显示
        if("2".equals(items.get(position).getRecord_type())){
            // Only type "2" shows the icon in place of the comment text; any other type, including
            // null, shows the text.
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
        }else{
            holder.typeIcon.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
        }
        ImageLoaderHelper.getImageLoader(activity).displayImage(
                items.get(position).getComment_icon(), holder.avatar, ImageLoaderHelper.getPortraitOptions());
        // An empty remark falls back to the commenter's name. The remark must not be null, since
        // equals is called on it.
        if(items.get(position).getRemark().equals("")){
            holder.nameView.setText(items.get(position).getComment_name());
        }else{
            holder.nameView.setText(items.get(position).getRemark());
        }
        holder.timeView.setText(items.get(position).getComment_time());
        // The same variable is reused below for the topic text.
        SpannableString spannableContent = null;
        spannableContent = EmojiManager.getInstance().parseEmojis(activity,
                items.get(position).getComment_content());
        holder.contentView.setText(spannableContent);
        String imageUrl=items.get(position).getTopic_image();
        // Only an exactly empty URL selects the text preview; a null URL takes the image branch,
        // because "".equals(null) is false.
        if("".equals(imageUrl)){  
            holder.topicText.setVisibility(View.VISIBLE);
            holder.topicImage.setVisibility(View.GONE);
            spannableContent = EmojiManager.getInstance().parseEmojis(activity,
                items.get(position).getTopic_content());
            holder.topicText.setText(spannableContent);
        }else{
            holder.topicText.setVisibility(View.GONE);
            holder.topicImage.setVisibility(View.VISIBLE);
            LogUtils.logError("community:"+imageUrl);
            ImageLoadHelper.displayThumbnail(activity,
                    imageUrl, holder.topicImage);
        }
        return convertView;
    }
    
}
