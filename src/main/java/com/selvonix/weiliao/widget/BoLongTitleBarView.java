/*
 * A title bar that inflates the common_title layout into itself and exposes setters for each part:
 * back icon, left text, centered title, avatar with level and experience area, right icon and
 * right text button. Callers choose which parts show through setCommonTitle, passing View
 * visibility constants, then fill in text, images, backgrounds and click listeners. Every child
 * reference is looked up once in initView, so the setters depend on the layout containing those
 * ids.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class BoLongTitleBarView extends RelativeLayout{
	private Context mContext;   //上下文
    private PercentLinearLayout mUserInfoTitle;
	private TextView mLvNum;  //等级
	private ProgressBar mCurrExp;   //当前经验值
	private ImageView mBackBtn;    //左边的返回小标
	private TextView mLeftText;  //左边文本
	private TextView mRightLongBtnText;  //右边长标题
	private TextView mTitleName;  //标题的名字
	private CircleImageView mHeadSculpture;  //头像
	private LinearLayout mLvAndExpView;   //等级和经验条外面的视图
	private ImageView mRightBtn;  //右边的按钮
	private RelativeLayout mTitleBarBg;  //Bar的背景
	private View mSplitLines;


	public BoLongTitleBarView(Context context) {
		super(context);
		mContext=context;
		initView();
	}

	/**
	 * Used when the bar is declared in XML; attrs go only to the superclass.
	 */
	public BoLongTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}
	/**
	 * 初始化视图
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls below rely on.
        inflater.inflate(R.layout.common_title,this);

		mUserInfoTitle= (PercentLinearLayout) findViewById(R.id.ll_info_title);

		mLeftText=(TextView) findViewById(R.id.tv_left);  //左边的文本
		mHeadSculpture = (CircleImageView) findViewById(R.id.iv_head_sculpture);  //头像

		mLvNum = (TextView) findViewById(R.id.tv_lv_num);  //等级
		mCurrExp=(ProgressBar) findViewById(R.id.pb_curr_exp);  //当前经验值
		mBackBtn=(ImageView) findViewById(R.id.iv_back_btn);  //点击返回
		mRightBtn=(ImageView) this.findViewById(R.id.iv_right_btn);  //右边的按钮
		mTitleName = (TextView) findViewById(R.id.tv_title_name);  //标题的名称
		mLvAndExpView= (LinearLayout) findViewById(R.id.rl_lv_and_exp);  //等级和经验条
		mRightLongBtnText = (TextView) this.findViewById(R.id.tv_right_long_btn);  //長按鈕
		
		mTitleBarBg = (RelativeLayout) this.findViewById(R.id.rl_title_bar);
		
		mSplitLines = this.findViewById(R.id.iv_title_spilt_line);
		// The split line starts hidden until setSplitLinesVisibility(true).
		mSplitLines.setVisibility(View.GONE);
	}
	/**
	 * Clears only the left, title and level texts; images, listeners and visibility stay as they
	 * are.
	 */
	public void destoryView(){
		mLeftText.setText(null);
		mTitleName.setText(null);
		mLvNum.setText(null);
		
	}
    /*	小标返回按钮 */
    public void setBackLittleBtn(int id){
    	// Expects a drawable resource id.
    	mBackBtn.setImageResource(id);
    }
    /**
     * 设置标题栏各视图的可见性（View.VISIBLE / INVISIBLE / GONE）
     *  lvNumExpView 为mLvAndExpView和mHeadSculpture  等级经验条和头像
     *  leftView 为mLeftText  左边的通用view
     *  titlename 为mTitleName  标题
     *  backView 为mBackBtn   返回的小标
     *  rightView   为mRightBtn  右边的
     *  rightLongText  为mRightLongBtnText 右边长按钮
     */
    public void setCommonTitle(int lvNumExpView,int leftView,int titlename, int backView, int rightView,int rightLongText){
       // One value controls both the level/experience block and the avatar.
       mLvAndExpView.setVisibility(lvNumExpView);
       mHeadSculpture.setVisibility(lvNumExpView);
       mLeftText.setVisibility(leftView);
       mTitleName.setVisibility(titlename);
       mBackBtn.setVisibility(backView);
       mRightBtn.setVisibility(rightView);
       mRightLongBtnText.setVisibility(rightLongText);
    }
    /*设置背景*/
    public void setUserInfoTitleIcon(int id){
    	// Applies to the info-title layout, not the bar background set by setTitleBarBg.
    	mUserInfoTitle.setBackgroundResource(id);
    }
    /*	小标返回按钮事件 */
    public void setLittleBtnOnclickListener(OnClickListener ls){
    	// Each listener setter replaces any earlier listener on that child.
    	mBackBtn.setOnClickListener(ls);
    }
    /**  左边的文本  */
    public void setLeftTextBtnOnclickListener(OnClickListener ls){
    	mLeftText.setOnClickListener(ls);
    }
    /**  右边的图片  */
    public void setRightBtnOnclickListener(OnClickListener ls){
    	mRightBtn.setOnClickListener(ls);
    }
    /**  右边的长标  */
    public void setRightLongBtnTextOnclickListener(OnClickListener ls){
    	mRightLongBtnText.setOnClickListener(ls);
    }
    
	/*	右边按钮的图片id	*/
    public void setRightBtnIcon(int id){
    	mRightBtn.setImageResource(id);
    }
	/*	标题名称	*/
    public void setTitleCenter(int resid){
    	// Takes a string resource id; the String overload below sets literal text.
    	mTitleName.setText(resid);
    }
    
    /*	标题名称	*/
    public void setTitleCenter(String title){
    	mTitleName.setText(title);
    }
    /* 用户头像 */
    public void setHeadSculpture(int id){
    	mHeadSculpture.setImageResource(id);
    }
    /* 等级和经验值 */
    /* 等级*/
    public void setLvNum(String lvNum){
        mLvNum.setText(lvNum);
    }
    /* 当前经验值  	*/
    public void setCurrExp(int progress,String lvNumAndexp){
    }
    /**  左按钮 图标*/
    public void setLeftBtnIcon(int id){
    	// Sets the left text's background, so text from setLeftBtnText draws over this image.
    	mLeftText.setBackgroundResource(id);
    }
    /**  右按钮 图标*/
    public void setRightLongBtnIcon(int id){
    	mRightLongBtnText.setBackgroundResource(id);
    }
    /**  右按钮 文字  */
    public void setRightLongBtnText(int id){
    	// Takes a string resource id, unlike setRightLongBtnIcon, which takes a drawable id.
    	mRightLongBtnText.setText(id);
    }
    /**  左按钮 文字*/
    public void setLeftBtnText(String s){
    	mLeftText.setText(s);
    }
  /**  右按钮 文字  */
    public void setRightLongBtnText(String s){
    	mRightLongBtnText.setText(s);
    }
   /**  右按钮 是否可点击 */
    public void setRihtLongBtnTextEnable(boolean enabled){
    	// A disabled view does not deliver clicks to the listener set with
    	// setRightLongBtnTextOnclickListener.
    	mRightLongBtnText.setEnabled(enabled);
    }
    
    /** 标题栏的背景 */
    public void setTitleBarBg(int id){
    	mTitleBarBg.setBackgroundResource(id);
    }
    
    /** 中间分割线的显示 */
    
    public void setSplitLinesVisibility(boolean visible){
    	// false uses GONE, so the line also gives up its layout space.
    	if(visible)
    	mSplitLines.setVisibility(View.VISIBLE);
    	else
    	mSplitLines.setVisibility(View.GONE);	
    }

       
}
