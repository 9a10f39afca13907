/*
 * Shows the details of one redeemed gift, including a code the user can copy. onCreate binds the
 * views, wires the copy button and then posts a detail request. GoodsDetailsLoadHandler receives
 * the reply together with this activity. The copy button puts the current text of giftName on the
 * clipboard.
 */
package com.selvonix.weiliao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class GoodsDetailsActivity extends BaseActivity implements
        View.OnClickListener {
    private HubaItemTitleBarView titleBar; // 标题
    ImageView giftImage; // 礼物图片
    TextView giftName; // 礼物名称/卡密
    TextView copyButton; // 复制按钮
    TextView detailText; // 详细说明
    /**
     * Starts true and is set false on the first copy. Nothing in this class sets it back, so only
     * the first tap copies while this screen exists.
     */
    boolean canCopy=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        titleBar = (HubaItemTitleBarView) findViewById(R.id.titlebar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("商品详情");
        titleBar.setLeftBtnOnclickListener(this);
        giftImage = (ImageView) findViewById(R.id.iv_giftimg);
        giftName = (TextView) findViewById(R.id.tv_giftname);
        copyButton = (TextView) findViewById(R.id.tv_copy);
        detailText = (TextView) findViewById(R.id.tv_detail);
        copyButton.setOnClickListener(this);
        loadGoodsDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn: // 返回键
                finish();
                break;
            case R.id.tv_copy: // 复制键
                if(canCopy) { //防止多次点击
                    canCopy=false;
                    ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies whatever text giftName holds at the moment of the tap, so a tap
                    // before the details arrive copies the layout's text.
                    ClipData clipData = ClipData.newPlainText("text", giftName.getText().toString());
                    cbm.setPrimaryClip(clipData);
                    Toast.makeText(getApplicationContext(), "卡密已复制到剪贴板", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void loadGoodsDetails(){
        String url=ApiConfig.giftDetail;
        RequestParams params=new RequestParams();
        // Credentials come from SharedPrefs under "uid" and "token". The "giftid" intent extra is
        // sent as gift_convert_id, and a missing extra gives null.
        params.put("user_id", SharedPrefs.getString(getApplicationContext(), "uid"));
        params.put("auth_key", SharedPrefs.getString(getApplicationContext(), "token"));
        params.put("gift_convert_id",getIntent().getStringExtra("giftid"));
        AsyncHttpClient client=new AsyncHttpClient();
        // The handler is built with this activity, so the reply is processed with access to it.
        GoodsDetailsLoadHandler handler=new GoodsDetailsLoadHandler(this);
        client.post(url,params,handler);
    }
}
