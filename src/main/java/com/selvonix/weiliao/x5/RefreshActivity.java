/*
 * Screen hosting an X5WebView that loads a fixed start page, hands a title text view to the web
 * view, and wires three buttons to reload, go back in history, and return to the start page.
 */
package com.selvonix.weiliao.x5;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class RefreshActivity extends Activity {
	X5WebView webView;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh_activity_layout);
		webView = (X5WebView) this.findViewById(R.id.web_filechooser);
		title = (TextView) this.findViewById(R.id.title);
		webView.setTitle(title);
		webView.loadUrl("http://app.html5.qq.com/navi/index");
		// Buttons are wired only after the webView field is assigned, since every click handler
		// uses it.
		initBtn();
	}

	private void initBtn() {
		Button reload = (Button) this.findViewById(R.id.reload);
		reload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				webView.reload();
				webView.setDayOrNight(false);

			}
		});

		Button back = (Button) this.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				webView.goBack();

			}
		});

		Button normal = (Button) this.findViewById(R.id.normalscreen);
		normal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Loads the same fixed page as onCreate instead of stepping back through history.
				webView.loadUrl("http://app.html5.qq.com/navi/index");

			}
		});

	}
}
