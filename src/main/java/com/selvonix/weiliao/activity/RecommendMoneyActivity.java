/*
 * Shows the user's invite code, income and a reward text, and reads withdraw_income from the JSON
 * in the "myearn_profit" extra. Views are found first, then content is filled and listeners bound.
 * Tapping the invite code sends message 1001 to the handler; send_qq_copy sends 1002 with the code
 * text; withdraw starts the implicit action ACTION_MENTION carrying withdrawIncome. onResume
 * points MainActivity's socket client at this screen's socketListener, and onPause/onResume report
 * the page to MobclickAgent.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐赚钱的界面
 */
public class RecommendMoneyActivity extends BaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;


    TextView inviteCodeText;
    private TextView incomeText;
    private Button withdrawButton;
    PopupWindow popup = null;
    private TextView descText;
    /**
     * Stays empty if the extra's JSON cannot be parsed or lacks its "data" object.
     */
    private String withdrawIncome = "";
    /**
     * socket 消息回调
     */
    private ISocketResponse socketListener = new RecommendMoneySocketResponse(this);




    /**
     * Receives the 1001 and 1002 messages built in onClick.
     */
    private MyHandler handler = new RecommendMoneyHandler(this, this);

    private void bindListeners() {
        // 设置点击事件的监听
        titleBar.setLeftBtnOnclickListener(this);
        withdrawButton.setOnClickListener(this);
        inviteCodeText.setOnClickListener(this);

    }

    /**
     * 加载内容
     */
    private void setupContent() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        titleBar.setLeftBtnText("返回");
        titleBar.setTitle("推荐赚钱");


        LogUtils.logInfo("invite_code===="+SharedPrefs.getString(this, "invite_code"));
        // Both values are shown as stored in SharedPrefs under "invite_code" and "income", with no
        // formatting.
        inviteCodeText.setText(SharedPrefs.getString(this, "invite_code"));
        incomeText.setText(SharedPrefs.getString(this, "income"));
        descText.setText("每推荐一个用户就可以获取1.00元奖励，如果你所推荐的用户也推荐了别人，他每推荐一个，你可以获取0.5元的奖励，推荐越多，赚取越多，快把推荐码告诉你的朋友安装注册“微撩”吧！");

        try {
            String myearnProfitJson = getIntent().getStringExtra("myearn_profit");
            // A parse failure or a missing "data" object throws JSONException. The empty catch
            // swallows it and leaves withdrawIncome as it was.
            JSONObject myearnProfitObject = new JSONObject(myearnProfitJson);

            JSONObject profitData = myearnProfitObject.getJSONObject("data");

            // optString returns an empty string if "withdraw_income" is absent.
            withdrawIncome=profitData.optString("withdraw_income");
        } catch (JSONException e) {
        }

    }


    private void findViews() {
        titleBar = (HubaItemTitleBarView) this.findViewById(R.id.recommend_money_title_bar);
        inviteCodeText = (TextView) this.findViewById(R.id.invite_code);
        incomeText = (TextView) this.findViewById(R.id.income);
        withdrawButton = (Button) this.findViewById(R.id.withdraw_btn);
        descText = (TextView) this.findViewById(R.id.description);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.exit,R.anim.exit_a2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uses the same exit animation pair as onBackPressed, so both ways of leaving look
            // alike.
            case R.id.cancel_btn:
                finish();
                this.overridePendingTransition(R.anim.exit,R.anim.exit_a2);
                break;
            case R.id.invite_code:

                Message message = new Message();
                message.what = 1001;
                handler.sendMessage(message);
                break;
            case R.id.send_qq_copy:
                Message copyMessage = new Message();
                // The code text is captured at the moment of the tap and passed to the handler
                // with what 1002.
                copyMessage.obj = inviteCodeText.getText();
                copyMessage.what = 1002;
                handler.sendMessage(copyMessage);
                break;
            case R.id.withdraw_btn:
                Intent intent = new Intent();
                intent.setAction("com.selvonix.weiliao.ACTION_MENTION");
                // Sends only the withdraw_income string, under the same "myearn_profit" key that
                // this screen read as a whole JSON object.
                intent.putExtra("myearn_profit", withdrawIncome);
                startActivity(intent);
                this.overridePendingTransition(R.anim.next_in, R.anim.next_out);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommendmoney);

        // Views must be found before setupContent and bindListeners, because both dereference
        // them.
        findViews();
        setupContent();

        bindListeners();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("推荐赚钱页面"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("推荐赚钱页面"); // 统计页面
        MobclickAgent.onResume(this);

        //修改原先的socketResponse
        if(MainActivity.instance != null &&MainActivity.instance.socketClient != null){
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }


}
