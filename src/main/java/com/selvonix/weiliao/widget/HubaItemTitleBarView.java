/*
 * Title bar component that inflates a shared bar layout into itself and exposes a title, a left
 * text button, a right text button and a right image. Both constructors run initView, so every
 * view field is looked up once at construction. Callers then adjust visibility, text, colours,
 * backgrounds and click listeners through setters that each act on one inner view. setRightImg
 * swaps the right text for the image.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class HubaItemTitleBarView extends RelativeLayout {
    
    /**
     * Kept only so initView can get a LayoutInflater.
     */
    private Context mContext;
    public TextView title;
    public TextView mLeftBtnText;
    public TextView mRightBtnText;
    private ImageView mImg;
    private LinearLayout title_bar_bg;
    
    public HubaItemTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }
    
    public HubaItemTitleBarView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }
    
    private void initView(){
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below can find them. It must run before those lookups.
        LayoutInflater.from(mContext).inflate(R.layout.title_bar, this);
        
        //控件初始化
        title_bar_bg = (LinearLayout) findViewById(R.id.title_bar_bg);
        //标题
        title = (TextView) title_bar_bg.findViewById(R.id.title); // the bar itself may carry the id "title"
        //左边按钮
        mLeftBtnText = (TextView) findViewById(R.id.cancel_btn);
        //右边字
        mRightBtnText = (TextView) findViewById(R.id.send);
        //右边图标
        mImg = (ImageView) findViewById(R.id.album_goto_top);
    }
    /**
     * 设置标题条背景(图片ID)
     * @param resid
     */
    public void setBackGround(int resid){
    	// Changes the inner bar's background, not this RelativeLayout's.
    	title_bar_bg.setBackgroundResource(resid);
    }
    /**
     * 初始化标题栏显示
     * @param leftBtn 0 显示 8不显示
     * @param title 0 显示 8不显示
     * @param rightBtn 0 显示 8不显示
     */
    public void setCommonTitle(int leftBtn, int title, int rightBtn) {
        // The ints go straight to setVisibility, so View.VISIBLE (0), INVISIBLE (4) or GONE (8)
        // are expected. For example, setCommonTitle(0, 0, 8) shows the left button and title and
        // removes the right text from the layout.
        mLeftBtnText.setVisibility(leftBtn);
        this.title.setVisibility(title);
        mRightBtnText.setVisibility(rightBtn);
    }
    /**
     * 设置左按钮icon
     */
    public void setLeftBtnIcon(int id){
        // The icon becomes the view's background, drawn behind any text set with setLeftBtnText.
        mLeftBtnText.setBackgroundResource(id);
    }
    /**
     * 设置左按钮点击事件
     * @param listener
     */
    public void setLeftBtnOnclickListener(OnClickListener listener) {
    	mLeftBtnText.setOnClickListener(listener);
    }
    
    /**
     * 设置标题名称
     * @param name
     */
    public void setTitle(String name){
        title.setText(name);
    }
    /**
     * 设置标题颜色
     * @param color
     */
    public void setTitleColor(int color) {
    	title.setTextColor(color);
    }
    /**
     * 设置左按钮文字
     * @param name
     */
    public void setLeftBtnText(String name){
    	mLeftBtnText.setText(name);
    }
    /**
     * 设置右按钮icon
     */
    public void setRightBtnIcon(int id){
        mRightBtnText.setBackgroundResource(id);
    }
    /**
     * 设置右按钮点击事件
     * @param listener
     */
    public void setRightBtnOnclickListener(OnClickListener listener) {
    	mRightBtnText.setOnClickListener(listener);
    }
    /**
     * 设置右按钮文字
     * @param name
     */
    public void setRightBtnText(String name){
    	mRightBtnText.setText(name);
    }
    
    public void setRightBtnTextColor(int color) {
    	mRightBtnText.setTextColor(color);
    }
    
    /**
     * 显示右上图标并隐藏右按钮文字。一般这2个只会有其中之一
     */
    public void setRightImg(int res){
    	// GONE rather than INVISIBLE frees the right text's space for the image.
    	mRightBtnText.setVisibility(View.GONE);
    	mImg.setVisibility(View.VISIBLE);
    	mImg.setImageResource(res);
    }
    
    /**
     * Fires only for the image; taps on the right text use setRightBtnOnclickListener.
     */
    public void setRightImgOnclickListener(OnClickListener listener){
    	mImg.setOnClickListener(listener);
    }
    
}
