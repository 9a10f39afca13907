/*
 * Downloads the image at NetGameActivity's imageUrl on a background thread and saves it to a
 * folder on external storage. It then asks the media scanner to index the file and shows the
 * outcome as a toast on the UI thread. The URL is read from the activity, not from the task
 * parameters.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

class SaveImageTask extends AsyncTask<String, String, String>{
	
	final NetGameActivity activity;
	
	SaveImageTask(NetGameActivity activity) {
		this.activity = activity;
	}

	protected String saveImage(String... resource){
		String resultMsg;
		try {
			String filePath=Environment.getExternalStorageDirectory()+File.separator+"HuBaDownload";
	        File folder =new File(filePath);
	        if(!folder.exists())
	        {
	          folder.mkdirs();
	        }
	 
	        // The extension is everything from the last dot, so ".../a.png" gives ".png". The file
	        // name is the current time in milliseconds plus that extension. With no dot, substring
	        // throws and the catch reports it as a failure message.
	        int extLastIndex= activity.imageUrl.lastIndexOf(".");
	        String fileExt= activity.imageUrl.substring(extLastIndex);
	        File jpgFile= new File(filePath+File.separator+new Date().getTime()+fileExt);
	        
	        //发送请求
	        URL url= new URL(activity.imageUrl);
	        HttpURLConnection httpUrlConnection=(HttpURLConnection)url.openConnection();
	        httpUrlConnection.setRequestMethod("GET");
	        httpUrlConnection.setConnectTimeout(20 * 1000);
	 
	        int responseState=httpUrlConnection.getResponseCode();
	        InputStream in =null;
	        // Any status other than 200 disconnects and throws, so the catch yields "保存失败！" plus,
	        // for example, "HTTP 404".
	        if(responseState==200){
	          in=httpUrlConnection.getInputStream();
	        } else {
	          httpUrlConnection.disconnect();
	          throw new IOException("HTTP "+responseState);
	        }
	 
	        //创建文件        
	 
	        byte[] buffer =new byte[4096];
	        int readLen=0;
	        // The nested finally blocks close the file stream, then the input stream and the
	        // connection, even when a read or write fails.
	        try {
	          FileOutputStream fos=new FileOutputStream(jpgFile);
	          try {
	            while((readLen=in.read(buffer))!=-1){
	              fos.write(buffer,0,readLen);
	            }
	          } finally {
	            fos.close();
	          }
	        } finally {
	          in.close();
	          httpUrlConnection.disconnect();
	        }
	 
			resultMsg = "图片已保存至："+jpgFile.getAbsolutePath();
			
		    // The scan broadcast makes the saved file show up in media listings.
		    Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		    intent.setData(Uri.fromFile(jpgFile));
		    activity.sendBroadcast(intent);
        
		} catch (Exception e) {
			resultMsg = "保存失败！"+e.getLocalizedMessage();
		}
		
		return resultMsg;
	}

	protected void showToast(String msg){
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String doInBackground(String... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showToast(result);
	}

}
