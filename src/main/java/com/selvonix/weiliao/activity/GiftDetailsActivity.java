/*
 * Shows one exchangeable gift from intent extras and lets the user trade gift coupons for it.
 * onCreate compares the stored gift_coupon count with the giftNum extra to set canExchange and the
 * button's look. It also shows the image, title, name and instruction extras; for VIP users it
 * adds tvVIPTitle struck through. Tapping the button while canExchange is true calls convertGift,
 * which shows a non-cancelable loading dialog and posts the gift id. GiftConvertHandler receives
 * that dialog with the reply.
 */
package com.selvonix.weiliao.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class GiftDetailsActivity extends BaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;
    private ImageView coverImage;
    private TextView titleText;
    private TextView vipTitleText;
    private TextView nameText;
    private TextView exchangeButton;
    private TextView instructionText;
    /**
     * Set once in onCreate from the coupon comparison; onClick reads it to ignore taps on the
     * inactive button.
     */
    private boolean canExchange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gift_details);

        coverImage = (ImageView)findViewById(R.id.iv_goods_header);
        titleText = (TextView)findViewById(R.id.tv_title);
        vipTitleText = (TextView)findViewById(R.id.tv_vip_title);
        nameText = (TextView)findViewById(R.id.tv_goods_name);
        exchangeButton = (TextView)findViewById(R.id.tv_to_buy_immediately);
        instructionText = (TextView)findViewById(R.id.tv_instrution);

        //标题
        titleBar = (HubaItemTitleBarView) findViewById(R.id.huba_title_bar_top);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("商品详情");

        //返回
        titleBar.setLeftBtnOnclickListener(this);

        String couponCountString = SharedPrefs.getString(getApplicationContext(), "gift_coupon");
        String mGiftNum = getIntent().getStringExtra("giftNum");
        // Integer.parseInt throws on null or non-numeric text, so both the stored gift_coupon
        // value and the giftNum extra must be integer strings or onCreate fails.
        int couponCount = Integer.parseInt(couponCountString);
        int integralReq = Integer.parseInt(mGiftNum);

        // The check uses >=, so an exact match is enough. Example: 8 coupons for a gift needing 8
        // is active; 5 for 8 shows the shortage label.
        if (couponCount >= integralReq) {
            canExchange = true;
            exchangeButton.setBackgroundResource(R.drawable.gift_exchange_btn_active);
            exchangeButton.setText("兑换");
        } else {
            canExchange = false;
            exchangeButton.setBackgroundResource(R.drawable.gift_exchange_btn_inactive);
            exchangeButton.setText("礼品券不足");
        }

        //默认显示商品图片
        ImageLoaderHelper.getImageLoader(this.getApplicationContext()).displayImage(getIntent().getStringExtra("imgurl"),this.coverImage, ImageLoaderHelper.getDisplayOptions());

        //先判断会员
        if (SharedPrefs.getString(this.getApplicationContext(),"is_vip").equals("1")) {
            titleText.setTextColor(this.getApplicationContext().getResources().getColor(R.color.redf62c3c));
            vipTitleText.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with strike-through alone rather than adding it to
            // the existing ones.
            vipTitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            titleText.setText(getIntent().getStringExtra("tvTitle"));
            vipTitleText.setText(getIntent().getStringExtra("tvVIPTitle"));
        } else {
            titleText.setTextColor(this.getApplicationContext().getResources().getColor(R.color.gray959595));
            vipTitleText.setVisibility(View.GONE);
            titleText.setText(getIntent().getStringExtra("tvTitle"));
        }

        nameText.setText(getIntent().getStringExtra("tvName"));
        instructionText.setText(getIntent().getStringExtra("instrction"));

        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.tv_to_buy_immediately:
                // While canExchange is false, taps on the button do nothing, even though it is
                // still clickable.
                if (canExchange) {
                    convertGift();
                }
                break;
        }
    }

    public void convertGift() {

        // The dialog cannot be cancelled by touch or the back key, so it stays until code
        // dismisses it.
        final MDialog pd=GetWidget.createLoadingDialog(this,this.getString(R.string.loading_text));
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        // The dialog is shown only while the activity is not finishing, to avoid attaching a
        // window to a closing screen.
        if (!this.isFinishing()) {
            pd.show();
        }

        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(),"token"));
        params.put("gift_id",getIntent().getStringExtra("giftid"));
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The dialog is passed to the response handler, since nothing here dismisses it.
        GiftConvertHandler giftConvertHandler = new GiftConvertHandler(this, pd);
        httpClient.post(ApiConfig.giftConvert, params, giftConvertHandler);

    }
}
