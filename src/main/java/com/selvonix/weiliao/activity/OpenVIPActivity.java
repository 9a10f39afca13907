/*
 * Sells VIP membership. onCreate loads recharge goods with type "1" and the stored uid and token,
 * and registers a receiver for the "com.selvonix.weiliao.wechat_pay_close" broadcast. The user
 * picks a good through RechargeGoodsItemClickListener and a payment method; the pay button then
 * calls createOrder with "alipay" or "wechat", and OpenVipResponseHandler takes the reply.
 * launchWechatPay fills a WeChat PayReq from the returned order fields, and requestWechatPay runs
 * AlipayPayRunnable on a new thread. The receiver is unregistered in onDestroy.
 */
package com.selvonix.weiliao.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.RechargeGoodsAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.RechargeData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.view.MyListViewNoScroll1;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微聊VIP开通
 */
public class OpenVIPActivity extends BaseActivity implements View.OnClickListener {

	/** 充值商品列表 */
	List<RechargeData.DataBean.RechargeGoodsListBean> rechargeGoods;
	/** 充值商品列表适配器 */
	RechargeGoodsAdapter adapter;
	/** json转换工具 */
	Gson gson;

	/** 标题栏 */
	private HubaItemTitleBarView titleBar;
	/** 价格列表视图 */
	private MyListViewNoScroll1 listView;
	/** 支付宝支付选择 */
	private RelativeLayout alipayLayout;
	/** 微信支付选择 */
	private RelativeLayout wechatLayout;
	/** 支付宝按钮 */
	private ImageView alipayIcon;
	/** 微信按钮 */
	private ImageView wechatIcon;
	/** 价格文本 */
	TextView priceText;
	/** 支付按钮 */
	private TextView payButton;
	/**选择的充值商品项*/
	RechargeData.DataBean.RechargeGoodsListBean selectedGood;
	/** 标记支付方式是否选择 */
	private boolean alipaySelected, wechatSelected, payTypeChosen;
	/** 微信Api */
	private IWXAPI wxApi;
	/** 支付后关闭微聊的广播接收器 */
	private CloseActivityReceiver payResultReceiver;

	
	/**
	 * 处理充值结果
	 */
	MyHandler handler = new PayResultHandler(this,this);
	/**
	 * 请求微信支付
	 */
	void launchWechatPay(JSONObject jo) {
		// Any exception, including one from the SDK calls, is shown as a toast with its message
		// instead of propagating.
		try {
			if (jo != null) {
				PayReq request = new PayReq();
				request.appId = "YOUR_WECHAT_APP_ID";
				// Each field is read with optString from the keys partnerid, prepayid, package,
				// noncestr, timestamp and sign, so a missing key is sent as an empty string.
				request.partnerId = jo.optString("partnerid");
				request.prepayId = jo.optString("prepayid");
				request.packageValue = jo.optString("package");
				request.nonceStr = jo.optString("noncestr");
				request.timeStamp = jo.optString("timestamp");
				request.sign = jo.optString("sign");
				request.extData = "app data"; // 可选参数
				// The app is registered with the SDK right before sendReq, under the same id given
				// to createWXAPI in onCreate.
				wxApi.registerApp("YOUR_WECHAT_APP_ID");
				wxApi.sendReq(request);
			} else {
				// A null order object shows "返回错误" and nothing is sent.
				Toast.makeText(OpenVIPActivity.this, "返回错误", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(OpenVIPActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	

	/**
	 * 获得充值商品列表
	 */
	public void loadRechargeGoods() {
		RequestParams params = new RequestParams();
		// The type is fixed at "1"; uid and token are read from SharedPrefs under "uid" and
		// "token".
		params.put("type", "1");
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		AsyncHttpClient client = new AsyncHttpClient();
		RechargeGoodsResponseHandler responseHandler = new RechargeGoodsResponseHandler(this);
		client.post(ApiConfig.rechargeGoodList, params, responseHandler);
	}
	
	/**
	 * 创建充值订单
	 * @param goodId
	 * @param payType
	 */
	public void createOrder(String goodId, String payType) {		
		String url = ApiConfig.rechargeGoodOrderSign;
		RequestParams params = new RequestParams();
		params.put("user_id", SharedPrefs.getString(this, "uid"));
		params.put("auth_key", SharedPrefs.getString(this, "token"));
		params.put("type", payType);//支付方式[alipay-支付宝支付 wechat-微信支付]
		params.put("recharge_goods_id", goodId);//充值商品ID
		AsyncHttpClient ahc = new AsyncHttpClient();
		ahc.post(url, params, new OpenVipResponseHandler(this));
	}
	
	/**
	 * 在子线程中发起支付
	 */
	void requestWechatPay(String result) {
		// The AlipayPayRunnable runs on a new thread, off the main thread.
		new Thread(new AlipayPayRunnable(this,result)).start();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.alipay_layout:
			// The two method flags exclude each other: picking one clears the other and flips both
			// icons, and payTypeChosen stays true once any method has been picked.
			alipaySelected = true;
			wechatSelected = false;
			alipayIcon.setSelected(true);
			wechatIcon.setSelected(false);
			payTypeChosen = true;
			break;
		case R.id.wechat_layout:
			alipaySelected = false;
			wechatSelected = true;
			wechatIcon.setSelected(true);
			alipayIcon.setSelected(false);
			payTypeChosen = true;
			break;
		case R.id.pay_button:
			// Checks run in order, payment method first and then price. The price text "0" counts
			// as no good chosen, so selectedGood must be non-null by the time an order is created.
			if (!payTypeChosen) {
				GetWidget.tip(OpenVIPActivity.this, "请选择支付方式.").show();
			}else if(priceText.getText().equals("0")){
				GetWidget.tip(OpenVIPActivity.this, "请选择开通项目。").show();
			}else {
				if (alipaySelected) {
					createOrder(selectedGood.getId(),"alipay");
				}else if(wechatSelected){
					createOrder(selectedGood.getId(),"wechat");
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_vip);
		// The WeChat API object is created once here and reused by launchWechatPay.
		wxApi = WXAPIFactory.createWXAPI(OpenVIPActivity.this, "YOUR_WECHAT_APP_ID");
		listView = (MyListViewNoScroll1) findViewById(R.id.open_vip_select_price);
		rechargeGoods = new ArrayList<RechargeData.DataBean.RechargeGoodsListBean>();
		gson = new Gson();
		adapter = new RechargeGoodsAdapter(OpenVIPActivity.this, rechargeGoods);
		listView.setAdapter(adapter);
		alipayLayout = (RelativeLayout) findViewById(R.id.alipay_layout);
		alipayIcon = (ImageView) findViewById(R.id.alipay_image);
		wechatLayout = (RelativeLayout) findViewById(R.id.wechat_layout);
		wechatIcon = (ImageView) findViewById(R.id.wechat_image);
		priceText = (TextView) findViewById(R.id.price_text);
		payButton = (TextView) findViewById(R.id.pay_button);
		payResultReceiver = new CloseActivityReceiver (this);
		IntentFilter intentFilter=new IntentFilter("com.selvonix.weiliao.wechat_pay_close");
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(payResultReceiver, intentFilter);
		// 获得组件
		titleBar = (HubaItemTitleBarView) this.findViewById(R.id.title);
		// 初始化标题栏
		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setTitle("开通VIP会员");
		titleBar.setLeftBtnOnclickListener(this);
		loadRechargeGoods();
		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Item clicks on the goods list go to RechargeGoodsItemClickListener, which holds this
		// activity.
		listView.setOnItemClickListener(new RechargeGoodsItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; every created instance registers
		// exactly once.
		unregisterReceiver(payResultReceiver);
	}
}
