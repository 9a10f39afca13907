/*
 * Draws src onto a new ARGB_8888 bitmap of the same size and returns that new bitmap, leaving src
 * untouched. It can also add a faint image in the bottom-right corner and a centered white title.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.selvonix.weiliao.R;

/**添加水印工具*/
public class WatermarkUtils {

	public static Bitmap addWatermark(Context context, Bitmap src, Bitmap watermark, String title){
		// A null source yields null; a null watermark or title only skips that layer.
		if (src == null) {  
			return null;  
		}
		Bitmap b = null;
		int srcWidth = src.getWidth();  
		int srcHeight = src.getHeight();  
		//创建一个bitmap
		b = Bitmap.createBitmap(srcWidth, srcHeight, Config.ARGB_8888); 
		// 绘制原图

		Canvas cv = new Canvas(b);  
		cv.drawBitmap(src, 0, 0, null); 

		Paint paint = new Paint(); 

		// 绘制Logo
		if(watermark != null){
			int waterWidth = watermark.getWidth();
			int waterHeight = watermark.getHeight();
			// Alpha 50 out of 255 makes the logo faint. Its top-left corner is placed so the logo
			// sits 5 px in from the right and bottom edges: on an 800x600 image, a 100x40 logo
			// lands at (695, 555).
			paint.setAlpha(50);
			cv.drawBitmap(watermark, srcWidth - waterWidth - 5, srcHeight - waterHeight - 5, paint);// 在src的右下角画入水印
		}
		if(title != null){
			Typeface tf = Typeface.create("宋体", Typeface.BOLD);
			TextPaint textPaint = new TextPaint(); 
			textPaint.setColor(Color.WHITE);// 采用的颜色 
			textPaint.setTypeface(tf); 
			float size = context.getResources().getDimension(R.dimen.user_mine_text_size);
			LogUtils.logInfo(String.valueOf(size));
			textPaint.setTextSize(size);// 字体大小 
			// Moves the text origin down by a fifth of the height minus 5; a 600 px tall image
			// gives 115. The layout spans the full width, centers each line and wraps long titles.
			cv.translate(0, srcHeight/5 - 5);
			StaticLayout layout = new StaticLayout(title, textPaint, srcWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
			layout.draw(cv);  
		}
		// 保存绘制的文字
		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return b;  
	}   
}
