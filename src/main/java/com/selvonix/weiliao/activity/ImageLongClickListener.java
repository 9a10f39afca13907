/*
 * Long-press handler for the web view. It asks what was hit, and for an image it stores the URL in
 * activity.imageUrl and shows a dialog whose buttons either start saving or dismiss.
 */
package com.selvonix.weiliao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class ImageLongClickListener implements View.OnLongClickListener
{
    final NetGameActivity activity;

    ImageLongClickListener(NetGameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        boolean handled = false;
        WebView.HitTestResult hitTestResult = activity.webView.getHitTestResult();

        // A null hit result returns false, so the long press is not consumed.
        if (hitTestResult != null)
        {
            int type = hitTestResult.getType();

            switch (type)
            {
                // An unknown type also returns false.
                case WebView.HitTestResult.UNKNOWN_TYPE:
                    break;

                case WebView.HitTestResult.IMAGE_TYPE:
                    Dialog dialog = new Dialog(activity);
                    activity.imageUrl = hitTestResult.getExtra();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片");
                    builder.setPositiveButton("确定", new SaveImageConfirmListener(this));
                    builder.setNegativeButton("取消", new SaveImageCancelListener(this));
                    builder.create().show();

                // The image case has no break, so after showing the dialog control falls into
                // default. Every type other than unknown therefore returns true.
                default:
                    handled = true;
            }
        }

        return handled;
    }
}
