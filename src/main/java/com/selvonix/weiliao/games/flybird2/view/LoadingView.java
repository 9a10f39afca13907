/*
 * Animates the single-player opening screen on its own thread. surfaceCreated lets BaseView record
 * the screen size, decodes the three bitmaps and starts run. run redraws roughly every 16 ms until
 * threadFlag drops: the background is stretched to the screen, and the bird and start image are
 * centred. On surfaceDestroyed, release clears the flag, waits briefly for the loop and recycles
 * the bitmaps. A later surface decodes new bitmaps and starts a new thread.
 */
package com.selvonix.weiliao.games.flybird2.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;

/**
 * 开始画面: the background, a hovering bird and the start image. The first tap asks the
 * FlyBirdActivity handler (message 1) to put the game view in its place.
 */
public class LoadingView extends BaseView {

	private Bitmap backBitmap;
	private Bitmap birdImg;
	private Bitmap startImg;
	/** Hover phase of the bird, advanced each frame. */
	private int frame;
	private boolean tapped = false;

	public LoadingView(Activity activity, SoundPlayer soundPlayer) {
		super(activity, soundPlayer);
	}

	private void initBitmaps() {
		backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		birdImg = BitmapFactory.decodeResource(getResources(), R.drawable.bird1);
		startImg = BitmapFactory.decodeResource(getResources(), R.drawable.start);
		// Depends on ScreenSize being set by super.surfaceCreated just before. For example, a
		// 720-high screen and a 512-high background give scaleY 1.40625.
		scaleX = ScreenSize.screenWidth / (float) backBitmap.getWidth();
		scaleY = ScreenSize.screenHeight / (float) backBitmap.getHeight();
	}

	private void drawFrame() {
		try {
			canvas = sfh.lockCanvas();
			if (canvas == null) {
				return;
			}
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			canvas.save();
			canvas.scale(scaleX, scaleY);
			canvas.drawBitmap(backBitmap, 0, 0, paint);
			// Dropping the scale here places the bird and start image in unscaled screen pixels.
			canvas.restore();
			// The bird bobs up and down by a third of its height around the upper third.
			float birdX = ScreenSize.screenWidth / 2 - birdImg.getWidth() / 2;
			// The sine of frame / 8 completes a cycle every ≈ 50 frames, so one bob takes at least
			// 0.8 s.
			float birdY = ScreenSize.screenHeight / 3 - birdImg.getHeight() / 2
					+ (float) Math.sin(frame / 8.0) * birdImg.getHeight() / 3;
			canvas.drawBitmap(birdImg, birdX, birdY, paint);
			canvas.drawBitmap(startImg, ScreenSize.screenWidth / 2 - startImg.getWidth() / 2,
					ScreenSize.screenHeight / 2 - startImg.getHeight() / 2, paint);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Because canvas is a field, nulling it after posting stops a second
			// unlockCanvasAndPost on the same canvas.
			if (canvas != null) {
				sfh.unlockCanvasAndPost(canvas);
				canvas = null;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// After the first tap, further taps only return true; no sound or message is repeated.
			if (!tapped) {
				tapped = true;
				soundPlayer.playSound(1, 0);
				mainActivity.getHandler().sendEmptyMessage(1);
			}
			return true;
		}
		return false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		initBitmaps();
		// A fresh Thread is made each time, because a Thread object cannot be started again.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		release();
	}

	@Override
	public void run() {
		while (threadFlag) {
			drawFrame();
			frame++;
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void release() {
		// Stops the loop first so that it draws no recycled bitmap.
		threadFlag = false;
		// The join is skipped on the drawing thread itself, which would otherwise wait for itself.
		// The 200 ms timeout bounds how long surfaceDestroyed waits.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// These checks make calling release more than once harmless.
		if (backBitmap != null && !backBitmap.isRecycled()) {
			backBitmap.recycle();
		}
		if (birdImg != null && !birdImg.isRecycled()) {
			birdImg.recycle();
		}
		if (startImg != null && !startImg.isRecycled()) {
			startImg.recycle();
		}
	}
}
