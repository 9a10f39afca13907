package com.selvonix.weiliao.games.flybird2.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.flybird2.config.GameLayout;
import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;
import com.selvonix.weiliao.games.flybird2.sprite.Bird;
import com.selvonix.weiliao.games.flybird2.sprite.Column;
import com.selvonix.weiliao.games.flybird2.sprite.Ground;

/**
 * 单机版游戏view: runs its own loop thread that moves the ground, three columns and the bird,
 * draws each frame and tells FlyBirdActivity's handler about the game: 5 a column passed (score
 * refresh), 2 the top-left corner tapped (exit prompt), 4 game over with a score to submit, 0 game
 * over with nothing scored.
 */
public class MainView extends BaseView {

	public int score;

	private boolean isStart = false;
	private boolean isHit = false;
	private boolean isOver = false;
	/** The game-over message goes out once. */
	private boolean overPosted = false;

	private Bitmap backBitmap;
	private Bitmap startImg;
	private Bitmap endImg;

	private final Ground ground;
	private final Bird bird;
	private final Column column1;
	private final Column column2;
	private final Column column3;

	private final Paint scorePaint = new Paint();

	public MainView(Activity activity, SoundPlayer player) {
		super(activity, player);
		thread = new Thread(this);
		this.ground = new Ground(getResources());
		// Columns start at twice columnOffset, each later one columnOffset beyond the previous
		// column's centre.
		this.column1 = new Column(getResources(), GameLayout.columnOffset * 2, ground.getHeight());
		this.column2 = new Column(getResources(), GameLayout.columnOffset + column1.getCenterX(),
				ground.getHeight());
		this.column3 = new Column(getResources(), GameLayout.columnOffset + column2.getCenterX(),
				ground.getHeight());
		this.bird = new Bird(getResources(), ground.getHeight());
		scorePaint.setColor(Color.WHITE);
		scorePaint.setAntiAlias(true);
		scorePaint.setFakeBoldText(true);
	}

	private void initBitmap() {
		backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		startImg = BitmapFactory.decodeResource(getResources(), R.drawable.start);
		endImg = BitmapFactory.decodeResource(getResources(), R.drawable.feedback_show);
		scaleX = ScreenSize.screenWidth / (float) backBitmap.getWidth();
		scaleY = ScreenSize.screenHeight / (float) backBitmap.getHeight();
		scorePaint.setTextSize(ScreenSize.screenHeight / 12);
	}

	/** Background, columns, bird, ground and the score. */
	private void drawObject(Canvas c) {
		c.save();
		c.scale(scaleX, scaleY);
		c.drawBitmap(backBitmap, 0, 0, paint);
		c.restore();
		column1.draw(c);
		column2.draw(c);
		column3.draw(c);
		bird.draw(c);
		ground.draw(c);
		String text = String.valueOf(score);
		c.drawText(text, ScreenSize.screenWidth / 2 - scorePaint.measureText(text) / 2,
				ScreenSize.screenHeight / 6, scorePaint);
	}

	private void drawSelf() {
		try {
			canvas = sfh.lockCanvas();
			if (canvas == null) {
				return;
			}
			drawObject(canvas);
			if (!isHit) {
				if (bird.isPassingColumn(column1) || bird.isPassingColumn(column2)
						|| bird.isPassingColumn(column3)) {
					soundPlayer.playSound(2, 0);
					score++;
					mainActivity.getHandler().sendEmptyMessage(5);
				}
				if (bird.collidesColumn(column1) || bird.collidesColumn(column2)
						|| bird.collidesColumn(column3)) {
					soundPlayer.playSound(3, 0);
					// White flash over the screen on the frame of the hit.
					paint.setColor(Color.WHITE);
					paint.setAlpha(50);
					canvas.drawRect(0, 0, ScreenSize.screenWidth, ScreenSize.screenHeight, paint);
					paint.setAlpha(255);
					isHit = true;
				}
			}
			if (!isOver && bird.hitsGround(ground)) {
				soundPlayer.playSound(4, 0);
				isOver = true;
			}
			if (isOver) {
				canvas.drawBitmap(endImg, ScreenSize.screenWidth / 2 - endImg.getWidth() / 2,
						ScreenSize.screenHeight / 2 - endImg.getHeight() * 3, paint);
				if (!overPosted) {
					overPosted = true;
					soundPlayer.playSound(5, 0);
					mainActivity.getHandler().sendEmptyMessage(score != 0 ? 4 : 0);
				}
			}
			if (!isStart) {
				canvas.drawBitmap(startImg, ScreenSize.screenWidth / 2 - startImg.getWidth() / 2,
						ScreenSize.screenHeight / 2 - startImg.getHeight() / 2, paint);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				sfh.unlockCanvasAndPost(canvas);
				canvas = null;
			}
		}
	}

	/**
	 * The current frame drawn into a new bitmap of this view's size (a SurfaceView's own pixels
	 * cannot be read back).
	 */
	public Bitmap saveScreenshot() {
		int w = Math.max(1, getWidth());
		int h = Math.max(1, getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (backBitmap != null && !backBitmap.isRecycled()) {
			drawObject(new Canvas(bitmap));
		}
		return bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
			float touchX = event.getX();
			float touchY = event.getY();
			// An 80x80 pixel corner at the top left asks whether to exit.
			if (touchX >= 0 && touchX <= 80 && touchY >= 0 && touchY <= 80) {
				mainActivity.getHandler().sendEmptyMessage(2);
			}
			if (!isStart) {
				isStart = true;
			}
			if (!isHit && !isOver) {
				bird.resetVelocity();
				soundPlayer.playSound(1, 0);
			}
			return true;
		}
		return false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		initBitmap();
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		release();
	}

	@Override
	public void release() {
		// Stops the loop first so that it draws no recycled bitmap.
		threadFlag = false;
		if (thread != null && thread.isAlive() && thread != Thread.currentThread()) {
			try {
				thread.join(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (backBitmap != null && !backBitmap.isRecycled()) {
			backBitmap.recycle();
		}
		if (startImg != null && !startImg.isRecycled()) {
			startImg.recycle();
		}
		if (endImg != null && !endImg.isRecycled()) {
			endImg.recycle();
		}
	}

	@Override
	public void run() {
		while (threadFlag) {
			// The ground scrolls until a hit; columns move only between start and hit; the bird
			// keeps falling after a hit until it reaches the ground.
			if (!isHit && !isOver) {
				ground.update();
			}
			if (isStart && !isHit && !isOver) {
				column1.update();
				column2.update();
				column3.update();
			}
			if (isStart) {
				bird.update();
			}
			drawSelf();
			if (isOver) {
				threadFlag = false;
			}
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
