/*
 * Lists diamond recharge goods and starts a WeChat payment for a chosen item. onCreate wires the
 * views, binds an empty goodsItems list to goodsAdapter, registers payCloseReceiver for the action
 * "com.selvonix.weiliao.wechat_pay_close", and calls loadRechargeGoods, whose reply goes to
 * RechargeDataResponseHandler. Item taps go to RechargeItemClickListener. submitRecharge posts the
 * chosen goods id and pay type to the order-sign endpoint. startWechatPay turns a signed JSON
 * reply into a PayReq. The receiver registered in onCreate is unregistered in onDestroy, so the
 * two calls must stay paired.
 */
package com.selvonix.weiliao.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.adapter.RechargeGoodsAdapter2;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.RechargeData;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate. startWechatPay dereferences it, so payment must not be started before
     * onCreate has run.
     */
    private IWXAPI wxApi;
    private TextView diamondText;
    private ListView goodsList;
    RechargeGoodsAdapter2 goodsAdapter;
    /**
     * goodsAdapter is built on this same list instance, so whatever is put into it is what the
     * ListView shows once the adapter is notified.
     */
    List<RechargeData.DataBean.RechargeGoodsListBean> goodsItems;
    Gson gson;
    private HubaItemTitleBarView titleBar;
    private RechargeCloseReceiver payCloseReceiver;
    MyHandler handler = new RechargeHandler(this, this);

    /**
     * 请求微信支付
     */
    void requestWechatPay(String orderId) {
        // The runnable gets this activity and the order id and runs on its own thread, off the
        // main thread.
        Thread thread = new Thread(new AlipayPayRunnable2(this, orderId));
        thread.start();
    }

    /**
     *开始微信支付
     */
    void startWechatPay(JSONObject res) {
        // Any exception from reading the JSON or calling the SDK ends in a short toast with its
        // message rather than escaping the method.
        try {
            if (res != null) {
                PayReq req = new PayReq();
                // appId must match the id given to createWXAPI in onCreate and to registerApp
                // below; all three use the same literal.
                req.appId = "YOUR_WECHAT_APP_ID";
                // optString yields an empty string for a missing key, so a reply lacking a field
                // still builds a request. Each reply key maps to exactly one PayReq field.
                req.partnerId = res.optString("partnerid");
                req.prepayId = res.optString("prepayid");
                req.packageValue = res.optString("package");
                req.nonceStr = res.optString("noncestr");
                req.timeStamp = res.optString("timestamp");
                req.sign = res.optString("sign");
                req.extData	= "app data";
                // The app id is registered again before every sendReq, not only once at startup.
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(req);
            }else {
                // A null reply is reported as "返回错误" and nothing is sent.
                Toast.makeText(RechargeActivity.this, "返回错误", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(RechargeActivity.this, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadRechargeGoods() {
        RequestParams params = new RequestParams();
        // The goods-list request always sends type "2", together with the saved uid and token.
        params.put("type", "2");
        params.put("user_id", SharedPrefs.getString(RechargeActivity.this,"uid"));
        params.put("auth_key", SharedPrefs.getString(RechargeActivity.this,"token"));
        AsyncHttpClient client = new AsyncHttpClient();
        RechargeDataResponseHandler responseHandler=new RechargeDataResponseHandler(this);
        client.post(ApiConfig.rechargeGoodList, params, responseHandler);
    }

    /**
     * 创建订单
     * @param goodId 商品ID
     * @param payMethod 支付类型
     */
    public void submitRecharge(String goodId,String payMethod) {
        String url= ApiConfig.rechargeGoodOrderSign;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(RechargeActivity.this,"uid"));
        params.put("auth_key", SharedPrefs.getString(RechargeActivity.this,"token"));
        // payMethod is forwarded unchanged as "type", and goodId as "recharge_goods_id".
        params.put("type", payMethod);
        params.put("recharge_goods_id", goodId);
        AsyncHttpClient client = new AsyncHttpClient();
        RechargeOrderResponseHandler responseHandler=new RechargeOrderResponseHandler(this);
        client.post(url, params, responseHandler);
    }

    @Override public void onClick(View v) {
        // Only cancel_btn is handled; any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        diamondText = (TextView) findViewById(R.id.number_diamond_text);
        goodsList = (ListView) findViewById(R.id.goods_list);
        goodsItems = new ArrayList<>();
        gson=new Gson();
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("充值");
        titleBar.setLeftBtnOnclickListener(this);
        goodsAdapter = new RechargeGoodsAdapter2(this, goodsItems);
        goodsList.setAdapter(goodsAdapter);
        // The receiver listens only for the wechat_pay_close action and is unregistered in
        // onDestroy.
        payCloseReceiver = new RechargeCloseReceiver(this);
        IntentFilter intentFilter = new IntentFilter(
                "com.selvonix.weiliao.wechat_pay_close");
        registerReceiver(payCloseReceiver, intentFilter);
        // Shows the diamond count cached in SharedPrefs under "diamond".
        diamondText.setText(SharedPrefs.getString(RechargeActivity.this,"diamond"));
        // The load starts after the adapter is attached, so the reply has a bound list to fill.
        loadRechargeGoods();
        goodsList.setOnItemClickListener(new RechargeItemClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is paired with the registerReceiver call in onCreate; removing either call
        // breaks the pairing.
        unregisterReceiver(payCloseReceiver);
    }
}
