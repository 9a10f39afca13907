/*
 * Edits the activity account details: Alipay account, payee, consignee, address and contact
 * number. onCreate fills the five fields from the JSON string in the "activie_info" extra before
 * any watcher is attached. Any later edit sets hasChanged, and then back and the title bar cancel
 * send message 2 to the handler instead of finishing. Submit runs validateInput, which shows a tip
 * for the first failing field or otherwise a confirm dialog. The dialog's buttons get listener
 * objects holding this activity and the dialog, and submitInfo posts all five fields together with
 * the stored uid and token.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.PhoneUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动账户信息Activity
 */
public class ActiveInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher{

	/**
	 * Receives message 2 when the user leaves with unsaved edits; what happens then is up to
	 * ActiveInfoHandler.
	 */
	MyHandler handler = new ActiveInfoHandler(this, this);
	private HubaItemTitleBarView titleBar;
	private TextView alipayText;
    private TextView payeeText;
    private TextView consigneeText;
    private TextView addressText;
    private TextView contactText;
    private Button submitButton;
    /**
     * Set to true by onTextChanged on the first edit in any of the five fields and never reset in
     * this class.
     */
    private boolean hasChanged = false;
    private ISocketResponse socketListener = new ActiveInfoSocketResponse(this);

	private void bindListeners(){
		titleBar.setLeftBtnOnclickListener(this);
		alipayText.setOnClickListener(this);
		payeeText.setOnClickListener(this);
		consigneeText.setOnClickListener(this);
		addressText.setOnClickListener(this);
		contactText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		alipayText.addTextChangedListener(this);
		payeeText.addTextChangedListener(this);
		consigneeText.addTextChangedListener(this);
		addressText.addTextChangedListener(this);
		contactText.addTextChangedListener(this);
	}

    /**
     * 初始化内容
     */
    private void initContent(){
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        titleBar.setLeftBtnText("返回");
        titleBar.setTitle("活动账户信息");
        // The extra key is spelled "activie_info", and callers must use exactly this spelling for
        // the fields to be filled.
        String result = getIntent().getStringExtra("activie_info");
        parseInfo(result);
    }

    /**
     * 初始化数据
     */
    private void parseInfo(String result){

        try {
            JSONObject json = new JSONObject(result);

            // Fields are filled only when status is the string "200"; any other status, or a
            // JSONException from parsing or a missing "data" object, leaves them as the layout
            // defines them, with no message to the user.
            String status = json.optString("status");
            if ("200".equals(status)) {
                JSONObject dataObj = json.getJSONObject("data");
                alipayText.setText(dataObj.optString("alipay_account"));
                payeeText.setText(dataObj.optString("payee"));
                consigneeText.setText(dataObj.optString("consignee"));
                addressText.setText(dataObj.optString("address"));
                contactText.setText(dataObj.optString("contact_number"));
            }
        } catch (JSONException e) {
        }
    }

	/**
	 * 实例化编辑页面需要的相关组件
	 */
	private void findViews(){

		titleBar = (HubaItemTitleBarView) findViewById(R.id.active_info_titlebar);
		alipayText = (TextView) findViewById(R.id.account_edit_alipay_number);
		payeeText = (TextView) findViewById(R.id.account_edit_name);
		consigneeText = (TextView) findViewById(R.id.account_edit_consignee);
		addressText = (TextView) findViewById(R.id.account_edit_address);
		contactText = (TextView) findViewById(R.id.account_edit_cell_number);
		submitButton = (Button) findViewById(R.id.account_edit_submit);
	}
	
	/**
	 * 验证文本输入框
	 */
	final void validateInput(){
		// All five values are read, but only three are checked, in this order: Alipay not empty,
		// payee not empty, and contact accepted by PhoneUtils.isPhoneNumber. The first failure
		// shows its tip and stops, e.g. an empty payee together with a bad phone shows only the
		// payee tip. Consignee and address may be empty.
		String alipayString = alipayText.getText().toString();
		String payeeString = payeeText.getText().toString();
		String consigneeString = consigneeText.getText().toString();
		String addressString = addressText.getText().toString();
		String contactString = contactText.getText().toString();
		if (alipayString.isEmpty()) {
			GetWidget.tip(this, "支付宝账号不能为空,请填写您的支付宝账号,以便提现.").show();
		}else if (payeeString.isEmpty()) {
			GetWidget.tip(this, "收款人信息不能为空,请填写您的收款人信息,以便验证.").show();
		}else if (!PhoneUtils.isPhoneNumber(contactString)) {
			GetWidget.tip(this, "联系电话信息错误,请填写正确的联系电话信息.").show();
		}else {
			showConfirmDialog();
		}
	}
	
	/**
	 * 显示确认提示对话框
	 */
	@SuppressWarnings("deprecation")
	private void showConfirmDialog(){
		final Dialog tipDialog = new Dialog(this, R.style.Normal_Dialog_Theme);
		tipDialog.setCanceledOnTouchOutside(false);
		// Neither back nor an outside touch closes the dialog, so it goes away only through its
		// two buttons' listeners.
		tipDialog.setCancelable(false);
		tipDialog.setContentView(R.layout.confirm_dailog_layout);
		TextView alipayTextView = (TextView)tipDialog.findViewById(R.id.confirm_alipay);
        TextView payeeTextView = (TextView)tipDialog.findViewById(R.id.confirm_payee);
        TextView consigneeTextView = (TextView)tipDialog.findViewById(R.id.confirm_consignee);
        TextView addressTextView = (TextView)tipDialog.findViewById(R.id.confirm_address);
        TextView contactTextView = (TextView)tipDialog.findViewById(R.id.confirm_contact);
        Button submit = (Button) tipDialog.findViewById(R.id.confirm_submit);
        Button option = (Button) tipDialog.findViewById(R.id.confirm_return);
        // Reached through validateInput, so Alipay and payee are never empty here; in practice
        // "未填写" marks a blank consignee or address.
        if (!alipayText.getText().toString().equals("")) {
        	alipayTextView.setText(alipayText.getText().toString());		
		}else {
			alipayTextView.setText("未填写");
		}
       
        if (!payeeText.getText().toString().equals("")) {
        	payeeTextView.setText(payeeText.getText().toString());
		}else {
			payeeTextView.setText("未填写");
		}
        
        if (!consigneeText.getText().toString().equals("")) {
        	consigneeTextView.setText(consigneeText.getText().toString());
		}else {
			consigneeTextView.setText("未填写");
		}
       
        if (!addressText.getText().toString().equals("")) {
        	addressTextView.setText(addressText.getText().toString());
		}else {
			addressTextView.setText("未填写");
		}
       
        if (!contactText.getText().toString().equals("")) {
        	contactTextView.setText(contactText.getText().toString());
		}else {
			contactTextView.setText("未填写");
		}
        // Both listeners get the dialog so they can close it; ActiveInfoClickListener handles
        // confirmation and ActiveInfoDismissListener handles return.
        submit.setOnClickListener(new ActiveInfoClickListener(this, tipDialog));
        option.setOnClickListener(new ActiveInfoDismissListener(this, tipDialog));
        // Showing a dialog on an activity that is finishing can throw a BadTokenException, so the
        // dialog is skipped in that case.
        if (!ActiveInfoActivity.this.isFinishing()) {
        	tipDialog.show();
		}
	}
	
	/**
	 * 提交
	 */
	final void submitInfo(){
	    // Sends the fields' current text at the moment of the call, not what the confirm dialog
	    // displayed; the reply goes to ActiveInfoHandler2.
	    String url = ApiConfig.activityModifyAccountMessage;
	    RequestParams requestParams = new RequestParams();
	    requestParams.put("user_id", SharedPrefs.getString(this, "uid"));
	    requestParams.put("auth_key", SharedPrefs.getString(this, "token"));
	    requestParams.put("alipay_account", alipayText.getText().toString());
	    requestParams.put("payee", payeeText.getText().toString());
	    requestParams.put("consignee", consigneeText.getText().toString());
	    requestParams.put("address", addressText.getText().toString());
	    requestParams.put("contact_number", contactText.getText().toString());
	    AsyncHttpClient httpClient = new AsyncHttpClient();
	    httpClient.post(url, requestParams, new ActiveInfoHandler2(this));
	}


    /**
     * 显示提示信息的对话框
     * @param msg
     */
    @SuppressWarnings("deprecation")
	public void showTipDialog(String msg) {
        // Two-button prompt with the caller's message; the effect of ensure and cancel is decided
        // by ActiveInfoDialogClickListener and ActiveInfoCloseListener, both given this activity
        // and the dialog.
        final Dialog tipDialog = new Dialog(this, R.style.Normal_Dialog_Theme);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);
        tipDialog.setContentView(R.layout.others_jubao);
        TextView title = (TextView) tipDialog.findViewById(R.id.tip_dialog_content);
        title.setText(msg);
        TextView ensure = (TextView) tipDialog.findViewById(R.id.tip_dialog_ensure);
        ensure.setOnClickListener(new ActiveInfoDialogClickListener(this, tipDialog));
        TextView cancel = (TextView) tipDialog.findViewById(R.id.tip_dialog_cancel);
        cancel.setOnClickListener(new ActiveInfoCloseListener(this, tipDialog));
        if (!this.isFinishing()) {
			tipDialog.show();
		}
	}

	@Override
	public void onBackPressed() {
		// Same rule as the title bar cancel in onClick: unsaved edits go to the handler, otherwise
		// the page closes with the slide-out animation.
		if (hasChanged) {
			handler.sendEmptyMessage(2);
		}else {
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (hasChanged) {
                    handler.sendEmptyMessage(2);
                }else {
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
                break;
            case R.id.account_edit_submit:
                validateInput();
                break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_active_info);
		findViews();
		initContent();
		// Watchers are attached after initContent, so the setText calls in parseInfo do not set
		// hasChanged; attaching them earlier would mark every prefilled page as changed.
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("活动账户信息页面");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("活动账户信息页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// count is the number of characters inserted and before the number removed. Any insertion
		// or deletion, of one character or many, sets the flag.
		if (count > 0 || before > 0) {
			hasChanged = true;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
