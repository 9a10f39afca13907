/*
 * Reports the outcome of a share request with a toast. A JSON status of "200" shows success and
 * applies the left-slide transition. Any other status, a parse error or an HTTP failure shows the
 * failure toast. No toast is shown once the activity is finishing.
 */
package com.selvonix.weiliao.games.pintu2;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResponseHandler extends AsyncHttpResponseHandler {

    final PuzzleImgActivity activity;
    
    ShareResponseHandler(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The finishing check comes before decoding, so a reply that arrives after close is
            // not parsed or logged.
            if(!activity.isFinishing()){
                String json = new String(responseBody, "utf-8");
                JSONObject contentJson = new JSONObject(json);
                LogUtils.logError(json);
                if("200".equals(contentJson.optString("status"))){
                    
                    MToast.show(activity,"分享成功",Toast.LENGTH_SHORT);
                    activity.overridePendingTransition(R.anim.one_left_in, R.anim.one_left_out);
                }else{
                    MToast.show(activity,"分享失败",Toast.LENGTH_SHORT);
                }
                
            }
            
        } catch (Exception e) {
            // This catch takes any exception, including one from a null body, and logs it before
            // the guarded failure toast.
            LogUtils.logError(String.valueOf(e));
            if(!activity.isFinishing())
                MToast.show(activity,"分享失败",Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if(!activity.isFinishing())
            MToast.show(activity,"分享失败",Toast.LENGTH_SHORT);
    }
}
