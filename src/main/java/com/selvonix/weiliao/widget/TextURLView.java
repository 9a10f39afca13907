/*
 * Wraps a single inflated TextView that shows a string resource underlined and forwards click
 * listeners to it. At construction the text view gets a bundled asset typeface when the device
 * locale's country is CN or TW, while other countries keep the layout's default font.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;

public class TextURLView extends LinearLayout {
    private Context mContext;
    private TextView url;

    public TextURLView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TextURLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    private void init(TextView view) {
        AssetManager mgr = mContext.getAssets();
        // The country code is read from the current configuration's locale at construction time,
        // so the font is chosen once per view and is not re-evaluated by this class afterwards.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            view.setTypeface(Typeface.createFromAsset(mgr, "font/fangzhengkatong.ttf"));

        } else if (getResources().getConfiguration().locale.getCountry().equals("TW")) {
            view.setTypeface(Typeface.createFromAsset(mgr, "font/fangzhengkatong.ttf"));

        } else if (getResources().getConfiguration().locale.getCountry().equals("UK")) {

        } else if (getResources().getConfiguration().locale.getCountry().equals("US")) {

        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_textview, this);

        url = (TextView) findViewById(R.id.url);
        init(url);

    }
    public void setText(int msg) {
        // OR-ing in the underline flag keeps any flags already set on the paint, and repeated
        // calls leave the underline on.
        url.getPaint().setFlags(url.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        url.setText(msg);
    }

    public void setUrlOnclickListener(OnClickListener onclickListener) {
        url.setOnClickListener(onclickListener);
    }
}
