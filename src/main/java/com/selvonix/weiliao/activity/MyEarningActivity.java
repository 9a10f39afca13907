/*
 * Shows the user's earnings: onCreate binds the views, fills the figures from the JSON string
 * passed in the "my_earning" intent extra, then wires the click listeners. Earnings are not
 * fetched on open; loadEarnings posts to the server only when a started activity returns through
 * onActivityResult. The withdraw button starts an activity by intent action, passing the
 * withdrawable amount kept from the last successful parse. The apply button posts a
 * withdrawal-record request behind a loading dialog. On resume, analytics page tracking starts and
 * MainActivity's socket client is pointed at this screen's listener.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEarningActivity extends BaseActivity implements View.OnClickListener {
    private HubaItemTitleBarView titleBar;
    private TextView income;
    private TextView cashedIncome;
    private TextView recommendUnitPrice;
    private TextView lowerRecommendUnitPrice;
    private Button withdrawButton;
    private Button applyButton;
    private TextView recommendCount;
    private TextView recommendIncome;
    private TextView lowerRecommendCount;
    private TextView lowerRecommendIncome;
    /**
     * Stays "" until a response with status "200" is parsed, so tapping withdraw before that
     * passes an empty "myearn_profit" extra.
     */
    private String withdrawIncome="";

    /**
     * Both the handler and the socket listener are built with a reference to this activity when it
     * is constructed.
     */
    MyHandler handler = new MyEarningHandler(this, this);
    private ISocketResponse socketListener = new MyEarningSocketResponse(this);

    private void setListeners() {
        titleBar.setLeftBtnOnclickListener(this);
        withdrawButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    /**
     * Changes views only when status reads "200"; optString also turns a numeric 200 into "200".
     * Missing fields show as "" because optString is used, while a missing "data" object or
     * malformed JSON throws JSONException, which is swallowed and leaves every view as it was.
     */
    void fillEarnings(String myEarnings) {

        try {
            JSONObject json = new JSONObject(myEarnings);
            String status = json.optString("status");
            if ("200".equals(status)) {
                JSONObject data = json.getJSONObject("data");
                withdrawIncome = data.optString("withdraw_income");
                income.setText(data.optString("income"));
                // Saved after setText and read back from the view, so the stored "income"
                // preference always matches the displayed text.
                SharedPrefs.savePref(this,"income",income.getText().toString());
                cashedIncome.setText(data.optString("cashed_income"));
                recommendCount.setText(data.optString("recommend_count"));
                lowerRecommendCount.setText(data.optString("lower_recommend_count"));
                recommendIncome.setText(data.optString("recommend_income"));
                lowerRecommendIncome.setText(data.optString("lower_recommend_income"));
                recommendUnitPrice.setText(data.optString("recommend_unit_price"));
                lowerRecommendUnitPrice.setText(data.optString("lower_recommend_unit_price"));
            }
        } catch (JSONException e) {
        }
    }

    private void initTitleBar() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        titleBar.setLeftBtnText("返回");
        titleBar.setTitle("我的收益");
        // The first display comes only from the extra passed by the caller, with no network
        // request.
        fillEarnings(getIntent().getStringExtra("my_earning"));
    }

    private void findViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.title_bar);
        recommendUnitPrice = (TextView) findViewById(R.id.recommend_unit_price);
        lowerRecommendUnitPrice = (TextView) findViewById(R.id.lower_recommend_unit_price);
        income = (TextView) findViewById(R.id.income);
        cashedIncome = (TextView) findViewById(R.id.cashed_income);
        withdrawButton = (Button) findViewById(R.id.withdraw_income);
        applyButton = (Button) findViewById(R.id.apply_capital);
        recommendCount = (TextView) findViewById(R.id.recommend_count);
        recommendIncome = (TextView) findViewById(R.id.recommend_income);
        lowerRecommendCount = (TextView) findViewById(R.id.lower_recommend_count);
        lowerRecommendIncome = (TextView) findViewById(R.id.lower_recommend_income);
    }

    /**
     * 加载我的收益
     */
    private void loadEarnings() {
        // Identifies the user by the stored "uid" and "token"; the reply is handled asynchronously
        // by the response handler given this activity.
        String url = ApiConfig.activityUserIncome;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this,"token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new MyEarningResponseHandler2(this));
    }

    private void applyWithdraw() {
        // The dialog is created before the request and handed to the response handler, and is
        // shown only while the activity is not finishing, so it never opens on a window that is
        // going away.
        final MDialog dialog = GetWidget.createLoadingDialog(MyEarningActivity.this, getString(R.string.apply_withdraw_loading));
        if (!isFinishing()) {
            dialog.show();
        }
        String url = ApiConfig.activityWithdrawRecord;
        RequestParams params = new RequestParams();
        params.put("user_id", SharedPrefs.getString(this, "uid"));
        params.put("auth_key", SharedPrefs.getString(this, "token"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new MyEarningPresentHandler(this,dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, so returning from the withdraw screen by any
        // route refreshes the figures.
        loadEarnings();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_back_enter, R.anim.activity_back_exit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes with the same back transition that onBackPressed uses.
            case R.id.cancel_btn:
                finish();
                overridePendingTransition(R.anim.activity_back_enter, R.anim.activity_back_exit);
                break;
            case R.id.withdraw_income:
                Intent applyIntent = new Intent();
                applyIntent.putExtra("myearn_profit",withdrawIncome);
                // Started by action rather than by class, with request code 0; its return lands in
                // onActivityResult and triggers a reload.
                applyIntent.setAction("com.selvonix.weiliao.ACTION_MENTION");
                startActivityForResult(applyIntent,0);
                overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit);
                break;
            case R.id.apply_capital:
                applyWithdraw();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_income_r);
        findViews();
        initTitleBar();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so analytics pairs
        // the two calls.
        MobclickAgent.onPageEnd("我的收益页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的收益页面");
        MobclickAgent.onResume(this);

        // Both references are checked because the main screen or its socket may not exist yet;
        // socket events then go to this screen's listener.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
