/*
 * Shows the rules for earning gift vouchers. onCreate sets up the title bar with a back button
 * wired to this activity, finds the three rule TextViews, and posts an empty request to the gift
 * ratio endpoint. The response goes to a ConvertRatioHandler that is given this activity.
 */
package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 怎样兑换礼品券页面
 */

public class ConvertRatioActivity extends BaseActivity implements View.OnClickListener {

    private HubaItemTitleBarView titleBar;

    TextView firstRuleText, secondRuleText, thirdRuleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_ratio);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("怎样获得礼品券");
        titleBar.setLeftBtnOnclickListener(this);
        firstRuleText = findViewById(R.id.rule_first_text);
        secondRuleText = findViewById(R.id.rule_second_text);
        thirdRuleText = findViewById(R.id.rule_third_text);
        // The request starts only after the three rule views are found.
        requestConvertRatio();
    }

    /**
     * 获得兑换礼品券规则
     */
    public void requestConvertRatio() {
        // The request carries no parameters.
        RequestParams requestParams = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        ConvertRatioHandler convertRatioHandler = new ConvertRatioHandler(this);
        client.post(ApiConfig.giftConvertRatio, requestParams, convertRatioHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a click from a view with id cancel_btn closes the screen; any other id is
            // ignored.
            case R.id.cancel_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
