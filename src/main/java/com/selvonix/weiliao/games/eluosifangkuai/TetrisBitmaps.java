/*
 * Turns drawable resources into fixed-size bitmaps for the Tetris screen and sets up an off-screen
 * canvas. The constructor reads the display size and renders each drawable through
 * drawableToBitmap, at either the display size or a size from TetrisActivity.scaleToScreen. It
 * then fills digitBitmaps from the digit bitmaps, creates screenBitmap with screenCanvas over it,
 * and paints the background into it.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.selvonix.weiliao.R;

import java.util.HashMap;
import java.util.Map;

public class TetrisBitmaps {
	
	public Resources resources;
	
	public Bitmap screenBitmap = null;
	public Canvas screenCanvas;
	public Bitmap backgroundBitmap = null;
	/**
	 * Indices 0 to 6 hold block images and index 7 a background-sized image; the constructor fills
	 * all eight.
	 */
	public Bitmap[] blockBitmaps = new Bitmap[8];
	
	public Bitmap overlayBitmap;
	public Bitmap boardBitmap;
	public Bitmap panelBitmap;

	public Bitmap pauseBitmap;
	public Bitmap soundBitmap;
	public Bitmap resumeBitmap;
	
	public Bitmap digit1Bitmap;
	public Bitmap digit2Bitmap;
	public Bitmap digit0Bitmap;

	public Bitmap digit3Bitmap;
    public Bitmap digit4Bitmap;
    public Bitmap digit5Bitmap;

    public Bitmap digit6Bitmap;
    public Bitmap digit7Bitmap;
    public Bitmap digit8Bitmap;
    public Bitmap digit9Bitmap;
    public Bitmap colonBitmap;
    
    /**
     * Maps the keys "0" to "9" to the matching digit images and the key "10" to colonBitmap.
     */
    public Map<String, Bitmap> digitBitmaps;
	

    
	public TetrisBitmaps(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display width and height in pixels set the size of the full-screen bitmaps. For
        // example, a 1080 by 1920 display gives a 1080 by 1920 screenBitmap, which at 4 bytes per
        // ARGB_8888 pixel is about 8.3 MB.
        int w = wm.getDefaultDisplay().getWidth();
        int h = wm.getDefaultDisplay().getHeight();

		resources	= context.getResources();
        
		// All seven block slots get the same block2 image at scaleToScreen(18) pixels square, each
		// as a separate bitmap.
		for (int i=0;i<7;i++)
		blockBitmaps[i] = drawableToBitmap(resources.getDrawable(R.drawable.block2),TetrisActivity.scaleToScreen(18),TetrisActivity.scaleToScreen(18));
		backgroundBitmap 	= drawableToBitmap(resources.getDrawable(R.drawable.bg),w,h);
		// Slot 7 uses the bg drawable at full width and five sixths of the height, so a
		// 1920-pixel-high display gives 1600.
		blockBitmaps[7] = drawableToBitmap(resources.getDrawable(R.drawable.bg),w,h*5/6);

        overlayBitmap = drawableToBitmap(resources.getDrawable(R.drawable.bg), TetrisActivity.scaleToScreen(87),TetrisActivity.scaleToScreen(150));
		boardBitmap		= drawableToBitmap(resources.getDrawable(R.drawable.bg),w,h);
		panelBitmap		= drawableToBitmap(resources.getDrawable(R.drawable.bg),TetrisActivity.scaleToScreen(139),TetrisActivity.scaleToScreen(88));
		
		pauseBitmap = drawableToBitmap(resources.getDrawable(R.drawable.pause), TetrisActivity.scaleToScreen(30),TetrisActivity.scaleToScreen(30));
		soundBitmap = drawableToBitmap(resources.getDrawable(R.drawable.sound), TetrisActivity.scaleToScreen(30),TetrisActivity.scaleToScreen(30));
		resumeBitmap = drawableToBitmap(resources.getDrawable(R.drawable.play), TetrisActivity.scaleToScreen(30),TetrisActivity.scaleToScreen(30));
		digit0Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_0), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit1Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_1), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit2Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_2), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));

		digit3Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_3), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit4Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_4), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit5Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_5), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));

		digit6Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_6), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit7Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_7), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit8Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_8), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		digit9Bitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_9), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));

		colonBitmap = drawableToBitmap(resources.getDrawable(R.drawable.number_10), TetrisActivity.scaleToScreen(8),TetrisActivity.scaleToScreen(15));
		
		// This must run after all the digit bitmaps are created; called earlier, it would store
		// nulls in the map.
		fillDigitMap();
		
		screenBitmap 	= Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		screenCanvas 	= new Canvas(screenBitmap);
		// This needs screenCanvas, so it must stay after the canvas is created.
		drawBackground();
	}
	
	private void fillDigitMap() {
		digitBitmaps = new HashMap<String, Bitmap>();

		digitBitmaps.put("0", digit0Bitmap);
		digitBitmaps.put("1", digit1Bitmap);
		digitBitmaps.put("2", digit2Bitmap);
		digitBitmaps.put("3", digit3Bitmap);
		digitBitmaps.put("4", digit4Bitmap);
		digitBitmaps.put("5", digit5Bitmap);
		digitBitmaps.put("6", digit6Bitmap);
		digitBitmaps.put("7", digit7Bitmap);
		digitBitmaps.put("8", digit8Bitmap);
		digitBitmaps.put("9", digit9Bitmap);
		digitBitmaps.put("10", colonBitmap);
	}
	
	
	/**
	 * Creates an ARGB_8888 bitmap of the requested size and stretches the drawable over it by
	 * setting its bounds to the whole bitmap, so the source's own aspect ratio is ignored.
	 */
	public Bitmap drawableToBitmap (Drawable drawable,int width,int height) {
	    Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888); 
	    Canvas canvas = new Canvas(bitmap);
	    drawable.setBounds(0, 0, width, height);
	    drawable.draw(canvas);
	    return bitmap;
	}
	
	/**
	 * Copies backgroundBitmap to the top-left of screenCanvas with a null Paint, overwriting
	 * whatever screenBitmap held in that area.
	 */
	public void drawBackground(){
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(300);
		
		screenCanvas.drawBitmap(backgroundBitmap,0,0,null);
	}

}
