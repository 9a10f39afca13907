/*
 * Lets the user type feedback and hands it to a message handler to submit. onCreate loads the
 * layout, then finds the views, sets up the title bar and wires the listeners, in that order,
 * because the later steps use the views found first. The submit button posts a message that
 * carries the typed text. The back key and the cancel button both close the screen at once when
 * the text is empty; otherwise they open a dialog asking whether to submit or leave. Each resume
 * points the shared socket client at this screen's listener.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.widget.HubaItemTitleBarView;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BaseActivity implements OnClickListener {

    private HubaItemTitleBarView titleBar;
    EditText contentEdit; // 内容
    private Button submitButton;
    String platform = "android";

    /**
     * Receives the what == 1 message from onClick, whose obj is the feedback text as a String.
     */
    MyHandler handler = new FeedbackSubmitHandler(this, this);

    //socket连接监听
    private ISocketResponse socketListener = new FeedbackSocketResponseListener(this);

    private void setListeners() {
        titleBar.setLeftBtnOnclickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("反馈");
    }

    private void findViews() {
        titleBar = (HubaItemTitleBarView) findViewById(R.id.htl_feedback_title);
        contentEdit = (EditText) findViewById(R.id.feedback_content_et);
        submitButton = (Button) findViewById(R.id.feedback_bt_submit);
    }

    /**
     * 显示离开确认对话框
     *
     * @param message
     */
    public void showExitDialog(String message) {
        // The back key and outside touches cannot dismiss the dialog, so the user must pick one of
        // its two buttons; each button's listener is given this dialog instance.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exam_exit);
        TextView titleText = (TextView) dialog.findViewById(R.id.execdialog_title);
        titleText.setText(message);
        TextView submitText = (TextView) dialog.findViewById(R.id.execdialog_exam);
        submitText.setText("提交");
        submitText.setOnClickListener(new FeedbackSendClickListener(this, dialog));

        TextView cancelText = (TextView) dialog.findViewById(R.id.execdialog_cancel);
        cancelText.setText("狠心离开");
        cancelText.setOnClickListener(new FeedbackCancelClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // TextUtils.isEmpty counts only null or zero-length text as empty, so text made only of
        // spaces still opens the confirm dialog.
        if (TextUtils.isEmpty(contentEdit.getText())) {
            finish();
            // This must come after finish() to replace the default closing transition with the
            // hold/top_out pair.
            overridePendingTransition(R.anim.hold,
                    R.anim.top_out);
        } else {
            showExitDialog("给予我们的宝贵意见，你确定不提交就要离开吗？");
        }
    }

    @Override
    public void onClick(View v) {
        Message msg;
        switch (v.getId()) {
            case R.id.feedback_bt_submit:
                // The text is sent even when it is empty; nothing here checks it before it reaches
                // the handler.
                msg = new Message();
                msg.what = 1;
                msg.obj = contentEdit.getText().toString();
                handler.sendMessage(msg);
                break;
            case R.id.cancel_btn:
                // Same choice as onBackPressed: leave at once on empty text, otherwise ask for
                // confirmation first.
                if (TextUtils.isEmpty(contentEdit.getText())) {
                    finish();
                    overridePendingTransition(R.anim.hold,
                            R.anim.top_out);
                } else {
                    showExitDialog("给予我们的宝贵意见，你确定不提交就要离开吗？");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViews();
        initTitleBar();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("反馈页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("反馈页面");
        MobclickAgent.onResume(this);
        // The static MainActivity instance and its socket client may each be null; in that case
        // the socket listener is not changed.
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            MainActivity.instance.socketClient.changeListener(socketListener);
        }
    }
}
