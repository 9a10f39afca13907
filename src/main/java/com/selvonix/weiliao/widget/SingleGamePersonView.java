/*
 * Builds a compound view that inflates a fixed layout into itself and offers setters that push an
 * icon URL, time text, the fenshu label and data text into its child views. Each setter writes
 * straight into a child looked up once during construction, so they depend on initView having run,
 * which both constructors ensure.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

public class SingleGamePersonView extends RelativeLayout{
	private Context mContext;
	private CircleImageView my_icon;
	private TextView time,fenshu,my_data;
	public SingleGamePersonView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SingleGamePersonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();

	}

	private void initView() {
		// Inflating with this as the root attaches the layout's children directly to this
		// RelativeLayout, so the findViewById calls below can locate them.
		LayoutInflater.from(mContext).inflate(R.layout.layout_single_game_person_view, this);
		my_icon = (CircleImageView) findViewById(R.id.my_icon);
		my_data = (TextView) findViewById(R.id.my_data);
		time= (TextView) findViewById(R.id.time);
		fenshu= (TextView) findViewById(R.id.fenshu);

	}
public void setCommonTitle(int backVisity,int rightVisity,int MiddleVisity){
}

	public void setIcon(String icon){
		ImageLoaderHelper.getImageLoader(mContext).displayImage(icon,my_icon,ImageLoaderHelper.getDisplayOptions());

	}
	public void setTime(String timeString){
		time.setText(timeString);
	}
	public void setLei(String lei){
		fenshu.setText(lei);
	}

	public void setLeiVisity(int visity){
		fenshu.setVisibility(visity);
	}
	public void setMyData(String data){
		my_data.setText(data);
	}
}
