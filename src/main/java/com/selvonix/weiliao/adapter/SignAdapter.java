/*
 * Shows a check-in calendar of sign entries; each row is a day label and a reward cell styled by
 * the entry's status. Status "0" shows the reward amount, with colors chosen by the day flag.
 * Statuses "1" and "2" each show only an icon over their own background. Rows are inflated fresh
 * on every call, and the day labels come from a fixed seven-entry list built in the constructor.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Sign;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends BaseAdapter {

    private List<Sign> signs;
    private List<String> dayLabels;    
    private Context context;

    public SignAdapter(Context context, List<Sign> signs) {
        this.signs = signs;
        this.context = context;
        initDayLabels();
    }
    
    /**
     * Builds labels for days one to seven, so position 0 gets 第1天. getView indexes this list by
     * position, so positions must stay below seven.
     */
    private void initDayLabels(){
    	dayLabels = new ArrayList<String>();
    	for(int i=0;i<7;i++){
    		dayLabels.add("第"+(i+1)+"天");
    	}
    }

    @Override
    public int getCount() {
        return signs==null ? 0 : signs.size();
    }

    @Override
    public Object getItem(int position) {
        return signs==null ? null : signs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Sign sign = signs.get(position);
		SignViewHolder holder = null;
		// 每次都重新创建视图，不复用 convertView
		if (true) {
			holder = new SignViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_sign, null);
			holder.rewardText = (TextView) convertView.findViewById(R.id.sign_list_reward_Tv);
			holder.dayText = (TextView) convertView.findViewById(R.id.sign_list_day_Tv);
			convertView.setTag(holder);
		} else {
			holder = (SignViewHolder) convertView.getTag();
		}
		
		String status = sign.getStatus();
		holder.dayText.setText(dayLabels.get(position));
		if("0".equals(status)){//显示奖励
			// Within status "0", a day flag of "0" gives white text on one background, and any
			// other value gives red text on another.
			if(sign.getThe_day().equals("0")){
				holder.rewardText.setTextColor(context.getResources().getColor(R.color.white));
				holder.rewardText.setBackgroundResource(R.drawable.time5_bg);
			}else {
				holder.rewardText.setTextColor(context.getResources().getColor(R.color.txt_category_red));
				holder.rewardText.setBackgroundResource(R.drawable.time4_bg);
			}
			Resources res = context.getResources();
			Drawable drawable;//用于设置Drawable
			// A score of "0" means the reward is diamonds, shown as 钻石X plus the diamond count.
			// Otherwise the score is shown as coins, so a score of 50 reads 金币X50.
			if(sign.getScore().equals("0")){ // 钻石
				holder.rewardText.setText("钻石X" + sign.getDiamond());
				drawable = res.getDrawable(R.drawable.ld);//获得drawable
			} else { // 金币
				holder.rewardText.setText("金币X" + sign.getScore());
				drawable = res.getDrawable(R.drawable.x3);//获得drawable
			}
			// setCompoundDrawables draws nothing unless bounds are set first; sizing to the
			// minimum width and height keeps the drawable at its own size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());      //设置边界
			holder.rewardText.setCompoundDrawables(null, drawable,null,null);        //在指定的位置绘制Drawable
		}else if("1".equals(status)){//已签到，只显示打勾图标
			holder.rewardText.setBackgroundResource(R.drawable.time1_bg);
			Resources res = context.getResources();
			Drawable drawable = res.getDrawable(R.drawable.time6_dd);//获得drawable
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());      //设置边界
			holder.rewardText.setCompoundDrawables(null, drawable,null,null);        //在指定的位置绘制Drawable
			// Checked states clear the text so that only the icon shows.
			holder.rewardText.setText("");
		}else if("2".equals(status)){
			holder.rewardText.setBackgroundResource(R.drawable.time2_bg);
			Resources res = context.getResources();
			Drawable drawable = res.getDrawable(R.drawable.time6_dd1);//获得drawable
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());      //设置边界
			holder.rewardText.setCompoundDrawables(null, drawable,null,null);        //在指定的位置绘制Drawable
			holder.rewardText.setText("");
		}
		
		return convertView;
	}

}
