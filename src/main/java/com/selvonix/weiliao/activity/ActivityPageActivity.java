/*
 * Shows an image named by the "img" extra in a window with no title bar, with back and close
 * controls that simply finish it. The jump button opens ActivityPageContentActivity, passing the
 * "link", "title" and "content" extras through unchanged, and then finishes this page. The static
 * instance field points at the most recently created page and is never cleared in this class.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;

/**
 * 显示用于Activity的图片页面Activity
 */
public class ActivityPageActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView contentImage;
    private LinearLayout backLayout;
    private ImageView closeButton;
    private String linkUrl;
    private String pageTitle;
    private String pageContent;

    private ImageView jumpButton;
    /**
     * Assigned in onCreate on every creation, so it refers to the latest instance even after that
     * one has finished.
     */
    public static ActivityPageActivity instance;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_back_layout:
                finish();
                break;
            case R.id.close_page:
                finish();
                break;
            case R.id.jump_page:
                // The forwarded extras are the values read in onCreate; any extra missing from the
                // starting intent arrives as null.
                Intent intent = new Intent(this, ActivityPageContentActivity.class);
                intent.putExtra("link",linkUrl);
                intent.putExtra("title",pageTitle);
                intent.putExtra("content", pageContent);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, since Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_page_layout);
        instance = this;
        backLayout = (LinearLayout) findViewById(R.id.page_back_layout);
        closeButton = (ImageView) findViewById(R.id.close_page);
        contentImage = (ImageView) findViewById(R.id.content_iamge);
        jumpButton = (ImageView) findViewById(R.id.jump_page);
        String imgUrl = getIntent().getStringExtra("img");
        linkUrl = getIntent().getStringExtra("link");
        pageTitle = getIntent().getStringExtra("title");
        pageContent = getIntent().getStringExtra("content");

        //加载图片
        MDialog loading = GetWidget.createLoadingDialog(this, getString(R.string.please_wait));
        loading.show();
        // The image URL comes straight from the intent; a missing "img" extra gives null and the
        // image loader receives it as is.
        ImageLoaderHelper.getImageLoader(this).displayImage(imgUrl, contentImage, ImageLoaderHelper.getDisplayOptions());
        loading.dismiss();

        backLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
        contentImage.setOnClickListener(this);
    }
}
