/*
 * Lets the user crop an image in a ClipImageLayout and hands the cropped bitmap back to either the
 * profile editing screen or the registration finish screen. The result is not put in the intent.
 * It becomes the only entry of BitmapDecoder's shared cachedImages list, and the target screen
 * starts again with the scale extra set to "1" and the js extra passed on unchanged. The data
 * extra picks the target: "Personal" goes to EditPersonalDataActivity, any other value to
 * RegisterFinish.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.socket.service.ISocketResponse;
import com.selvonix.weiliao.utils.BitmapDecoder;
import com.selvonix.weiliao.utils.ImageItem;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.ClipImageLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;

/**
 * 图片剪切界面
 */
public class ScaleImgActivity extends BaseActivity implements View.OnClickListener {
	/** 取消 */
	private TextView cancelButton;
	/** 确定 */
	private TextView confirmButton;
	/** 拖动图片控件 */
	private ClipImageLayout clipLayout;
	/** 区别是冲个人资料界面传过来还是从注册界面传过来 */
	private String source;
	/** js回调的 */
	private String jsCallback;

	/**
	 * Must run after findViews, because it sets text on confirmButton.
	 */
	private void initData() {
		confirmButton.setText(getString(R.string.text_confirm));
		Intent intent = getIntent();
		jsCallback = intent.getStringExtra("js");
		source = intent.getStringExtra("data");
	}

	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void findViews() {
		confirmButton = (TextView) findViewById(R.id.bt_confirm);
		cancelButton = (TextView) findViewById(R.id.bt_cancel);
		clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			// Cancel empties the shared image cache, so the cache holds no crop result after this
			// screen closes.
			BitmapDecoder.cachedImages.clear();
			finish();
			break;
		case R.id.bt_confirm:
			Bitmap bitmap = clipLayout.clip();
			// A null crop leaves the screen open and changes nothing.
			if (bitmap != null) {
				
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] datas = baos.toByteArray();
				LogUtils.logInfo("datas = "+datas.toString());

				ImageItem item = new ImageItem();
				item.setBitmap(bitmap);
				
				// The cache is cleared before adding, so it holds exactly this one cropped bitmap.
				BitmapDecoder.cachedImages.clear();
				BitmapDecoder.cachedImages.add(item);
				if (source.equals("Personal")) {
					// The running screen instance is finished and a new one started, so that
					// screen begins again with the scale extra.
					EditPersonalDataActivity.instance.finish();
					Intent intent = new Intent(this, EditPersonalDataActivity.class);
					intent.putExtra("js", jsCallback);
					intent.putExtra("scale", "1");
					startActivity(intent);
				} else {
					RegisterFinish.instance.finish();
					Intent intent = new Intent(this, RegisterFinish.class);
					intent.putExtra("js", jsCallback);
					intent.putExtra("scale", "1");
					startActivity(intent);
				}
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scale_img);
		findViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("截图页面"); // 统计页面
		MobclickAgent.onPause(this);
	}
	
	private ISocketResponse socketListener = new ScaleImgSocketResponse(this);
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("截图页面"); // 统计页面
		MobclickAgent.onResume(this);
		// The listener is swapped only when MainActivity is alive and has a socket client.
		if(MainActivity.instance != null){
			if(MainActivity.instance.socketClient!=null)
			MainActivity.instance.socketClient.changeListener(socketListener);
		}
	}

}
