/*
 * Runs one round of a flappy-style game on a surface locked through sfh. A worker thread in run()
 * advances the ground, three columns and the bird about every 16 ms and redraws through
 * drawSelf(). Meanwhile onTouchEvent() on the UI thread flips the shared flags isStart and
 * isPause, and drawSelf() sets isHit and isOver; both threads read all of them. drawSelf() also
 * detects scoring and collisions and reports progress to the hosting activity through handler
 * message codes. surfaceCreated() must run first, because it decodes the bitmaps and starts the
 * thread; surfaceDestroyed() recycles the bitmaps and sprites.
 */
package com.selvonix.weiliao.games.flybird2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.games.flybird2.config.GameLayout;
import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.games.flybird2.sprite.Bird;
import com.selvonix.weiliao.games.flybird2.sprite.Column;
import com.selvonix.weiliao.games.flybird2.sprite.Ground;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields used here but not declared (canvas, sfh, paint, thread, threadFlag, scaleX, scaleY,
 * mainActivity, soundPlayer) come from BaseNetView.
 */
public class MainNetView extends BaseNetView {
	/**
	 * Points earned this round; drawSelf() raises it together with mainActivity.score, and run()
	 * calls drawResult() score + 1 times at the end.
	 */
	public int score;

	private int bestScore;

	/**
	 * Set by the first single-finger press; until then only the ground scrolls, the columns and
	 * bird stay still, and the start image is drawn.
	 */
	private boolean isStart = false;

	/**
	 * Set when the bird collides with a column: column movement, scoring and further collision
	 * checks stop, but the bird keeps updating so it falls to the ground.
	 */
	private boolean isHit = false;

	/**
	 * Set when the bird hits the ground; run() leaves its frame loop after that same frame.
	 */
	private boolean isOver = false;

	/**
	 * Toggled by presses on the pause button; while true the worker waits on the thread monitor
	 * after each frame until onTouchEvent() notifies it.
	 */
	private boolean isPause = false;

	/**
	 * Set as the last step of run(), after drawButton().
	 */
	private boolean isWrite = false;

	private float smallNumbersImgX;
	private float smallNumbersImgY;
	private float smallScoreX;
	private float smallScoreY;
	private float bigNumbersImgX;
	private float bigNumbersImgY;

	private float startImgX;
	private float startImgY;
	private float endImgX;
	private float endImgY;
	private float noticeImgX;
	private float noticeImgY;
	private float medalImgX;
	private float medalImgY;
	private float restartButtonImgX;
	private float restartButtonImgY;
	private float exitButtonImgX;
	private float exitButtonImgY;
	/**
	 * Only the upper half of pauseButtonImg is drawn, and only that half counts as the button's
	 * touch area.
	 */
	private float pauseButtonImgX;
	private float pauseButtonImgY;

	private Bitmap backBitmap;
	private Bitmap startImg;
	private Bitmap endImg;
	private Bitmap pauseButtonImg;
	
	private Ground ground;
	private Bird bird;
	private Column column1;
	private Column column2;
	private Column column3;

	public MainNetView(Context context, SoundPlayer player) {
		super(context, player);

		thread = new Thread(this);
		this.ground = new Ground(getResources());
		// The ground is built first because its height goes to every column and the bird; column2
		// and column3 each receive columnOffset plus the previous column's center x.
		this.column1 = new Column(getResources(),
				GameLayout.columnOffset * 2, ground.getHeight());
		this.column2 = new Column(getResources(),
				GameLayout.columnOffset + column1.getCenterX(),
				ground.getHeight());
		this.column3 = new Column(getResources(),
				GameLayout.columnOffset + column2.getCenterX(),
				ground.getHeight());
		this.bird = new Bird(getResources(), ground.getHeight());
	}

	/**
	 * Builds the same sprites as the other constructor, but passes attrs instead of a SoundPlayer
	 * to BaseNetView.
	 */
	public MainNetView(Context context, AttributeSet attrs) {
		super(context, attrs);

		thread = new Thread(this);
		this.ground = new Ground(getResources());
		this.column1 = new Column(getResources(),
				GameLayout.columnOffset * 2, ground.getHeight());
		this.column2 = new Column(getResources(),
				GameLayout.columnOffset + column1.getCenterX(),
				ground.getHeight());
		this.column3 = new Column(getResources(),
				GameLayout.columnOffset + column2.getCenterX(),
				ground.getHeight());
		this.bird = new Bird(getResources(), ground.getHeight());
	}
	
	/**
	 * 游戏结束后显示结果按钮
	 */
	public void drawButton()
	{
		// Redraws the scene, plays sound 5 and overlays endImg; run() calls this last in its end
		// sequence.
		try
		{
			canvas = sfh.lockCanvas();
			drawObject();
			soundPlayer.playSound(5, 0);
			canvas.drawBitmap(endImg, endImgX, endImgY, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The canvas is posted only if lockCanvas returned one, so an exception while drawing
			// still releases a locked surface.
			if (canvas != null)
			{
				sfh.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	/**
	 * 游戏结束后显示奖牌
	 */
	public void drawMedal()
	{
		try
		{
			canvas = sfh.lockCanvas();
			drawObject();
			soundPlayer.playSound(5, 0);
			canvas.drawBitmap(endImg, endImgX, endImgY, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (canvas != null)
			{
				sfh.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	public void drawNotice()
	{
		try
		{
			canvas = sfh.lockCanvas();
			drawObject();
			soundPlayer.playSound(5, 0);
			canvas.drawBitmap(endImg, endImgX, endImgY, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (canvas != null)
			{
				sfh.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * draw背景和建筑物
	 */
	public void drawObject()
	{
		// Only the background is scaled to fill the screen; restore() drops the scale so the
		// sprites draw in screen pixels, and the ground is drawn last over the columns and bird.
		canvas.save();
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(backBitmap, 0, 0, paint);
		canvas.restore();

		column1.draw(canvas);
		column2.draw(canvas);
		column3.draw(canvas);
		bird.draw(canvas);
		ground.draw(canvas);
	}
	
	/**
	 * 绘制游戏结果
	 */
	public void drawResult(int i)
	{
		// Same redraw as drawButton() without the sound; run() calls it once per value from 0 to
		// score, 16 ms apart.
		try
		{
			canvas = sfh.lockCanvas();
			drawObject();
			canvas.drawBitmap(endImg, endImgX, endImgY, paint);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (canvas != null)
			{
				sfh.unlockCanvasAndPost(canvas);
			}
		}
	}


	/**
	 * 
	 * @param scoreImg
	 *            : 数字图片
	 * @param x
	 *            : 所有数字的中间位置
	 * @param y
	 *            : 数字显示的y位置
	 * @param scoreNumber
	 *            ：数字值
	 */
	public void drawScore(Bitmap scoreImg, float x, float y, int scoreNumber)
	{
		// Digits are collected least significant first, and the line after the loop adds the last
		// one, so 0 gives [0] and 205 gives [5, 0, 2]. A negative number yields negative
		// remainders, which match no case below and draw nothing but still count toward the width.
		List<Integer> list = new ArrayList<Integer>();
		int temp = scoreNumber;
		while (temp / 10 != 0)
		{
			list.add(temp % 10);
			temp = temp / 10;
		}
		list.add(temp % 10);

		int len = list.size();
		// scoreImg is read as a strip of ten equal cells; the integer division happens before
		// widening, so a 205-pixel strip gives 20-pixel cells.
		float imgSingleWidth = scoreImg.getWidth() / 10;

		// 所有数字的起始位置
		float centerX = x - len * imgSingleWidth / 2.0F;

		// With x = 100, three digits and 20-pixel cells, drawing starts at 70. Walking the list
		// backwards puts the most significant digit first. Each case clips to one cell and shifts
		// the strip left by num cells, so for digit 2 at 70 the strip is drawn at 30. restore()
		// then save() clears the clip before the next digit.
		canvas.save();
		for (int i = len - 1; i >= 0; i--)
		{
			int num = list.get(i);
			switch (num)
			{
			case 0:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 0 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 1:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 1 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 2:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 2 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 3:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 3 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 4:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 4 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 5:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 5 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 6:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 6 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 7:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 7 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 8:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 8 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			case 9:
				canvas.clipRect(centerX, y, centerX + imgSingleWidth, y + scoreImg.getHeight());
				canvas.drawBitmap(scoreImg, centerX - 9 * imgSingleWidth, y, paint);
				centerX += imgSingleWidth;
				canvas.restore();
				canvas.save();
				break;
			default:
				break;
			}
		}
		canvas.restore();
	}

	@Override
	public void drawSelf()
	{
		try
		{
			// Checked every frame before locking the canvas: the first time score exceeds 10 while
			// the stored flag is not "1", message 3 is sent and the flag is saved, so it fires
			// once.
			if (!"1".equals(SharedPrefs.getString(mainActivity, "flybird_score")) && score > 10)
			{
				LogUtils.logInfo(score + "分数");
				mainActivity.getHandler().sendEmptyMessage(3);
				SharedPrefs.savePref(mainActivity, "flybird_score", "1");
			}
			canvas = sfh.lockCanvas();
			drawObject();
			if (!isHit)
			{
				// Each pass plays sound 2, raises both scores and sends message 5.
				if (bird.isPassingColumn(column1) || bird.isPassingColumn(column2)
						|| bird.isPassingColumn(column3))
				{
					soundPlayer.playSound(2, 0); // score
					mainActivity.score++;
					score++;
					mainActivity.getHandler().sendEmptyMessage(5);
				}
				if (bird.collidesColumn(column1) || bird.collidesColumn(column2)
						|| bird.collidesColumn(column3)) // hit
				{
					soundPlayer.playSound(3, 0);
					// A column hit draws a single translucent white flash (alpha 50), then
					// restores full alpha so later drawing through paint is opaque.
					paint.setColor(Color.WHITE);
					paint.setAlpha(50);
					canvas.drawRect(0, 0, ScreenSize.screenWidth, ScreenSize.screenHeight, paint);
					paint.setAlpha(255);
					isHit = true;
				}
			}
			if (!isOver)
			{
				
			}
			// This comes before the ground check, so the frame that sets isOver draws no end
			// image; the image and message 4 appear on the drawSelf() that run() calls after its
			// loop.
			if (isOver)
			{
				mainActivity.getHandler().sendEmptyMessage(4);
				soundPlayer.playSound(5, 0);
				canvas.drawBitmap(endImg, endImgX, endImgY, paint);
			}
			if (!isOver && bird.hitsGround(ground)) // hit
			{
				soundPlayer.playSound(4, 0); // hitground
				isOver = true;
			}
			// The start image stays on screen until the first press.
			if (!isStart)
			{
				if (!isStart)
				{
					canvas.drawBitmap(startImg, startImgX, startImgY, paint);
				}
			}
			// Both branches clip to the upper half of pauseButtonImg, so the same half shows
			// whether paused or not.
			if (isStart && !isHit && !isOver)
			{
				if (!isPause)
				{
					canvas.save();
					canvas.clipRect(pauseButtonImgX, pauseButtonImgY, pauseButtonImgX + pauseButtonImg.getWidth(), pauseButtonImgY
							+ pauseButtonImg.getHeight() / 2);
					canvas.drawBitmap(pauseButtonImg, pauseButtonImgX, pauseButtonImgY, paint);
					canvas.restore();
				}
				else
				{
					canvas.save();
					canvas.clipRect(pauseButtonImgX, pauseButtonImgY, pauseButtonImgX + pauseButtonImg.getWidth(), pauseButtonImgY
							+ pauseButtonImg.getHeight() / 2);
					canvas.drawBitmap(pauseButtonImg, pauseButtonImgX, pauseButtonImgY, paint);
					canvas.restore();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (canvas != null)
			{
				sfh.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * 初始化图片
	 */
	@Override
	public void initBitmap()
	{
		backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		startImg = BitmapFactory.decodeResource(getResources(), R.drawable.start);
		endImg = BitmapFactory.decodeResource(getResources(), R.drawable.feedback_show);
		pauseButtonImg = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
		
		// These factors stretch the background to the screen and are applied only in drawObject().
		scaleX = ScreenSize.screenWidth / (float) backBitmap.getWidth();
		scaleY = ScreenSize.screenHeight / (float) backBitmap.getHeight();
		
		// The start image is centered. The end image is centered horizontally, with its top three
		// image heights above the middle. The pause button is raised by half its height so the
		// clipped half sits at the bottom edge: a 200-pixel image on a 1920-pixel screen goes at y
		// = 1820.
		startImgX = ScreenSize.screenWidth / 2 - startImg.getWidth() / 2;
		startImgY = ScreenSize.screenHeight / 2 - startImg.getHeight() / 2;
		endImgX = ScreenSize.screenWidth / 2 - endImg.getWidth() / 2;
		endImgY = ScreenSize.screenHeight / 2 - endImg.getHeight()*3;
		noticeImgY = ScreenSize.screenHeight / 2 - endImg.getHeight();
		pauseButtonImgX = 0;
		pauseButtonImgY = ScreenSize.screenHeight - pauseButtonImg.getHeight()/2;
		bigNumbersImgX = ScreenSize.screenWidth / 2;
		bigNumbersImgY = 10;
		smallScoreX = smallNumbersImgX;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only a single-finger press is handled and consumed; every other event returns false.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1)
		{
			float touchX = event.getX();
			float touchY = event.getY();

			if (isWrite)
			{
			}
			
			// A press in the top-left 80 by 80 square sends message 2 and falls through, so it can
			// also start the game or flap.
			if(touchX>=0&&touchX<=80&&touchY>=0&&touchY<=80){
				mainActivity.getHandler().sendEmptyMessage(2);
			}

			// The first press starts the game and, with isStart now true, also flaps below.
			if (!isStart)
			{
				isStart = true;
			}
			// Presses outside the pause button flap the bird (resetVelocity() and sound 1). Both
			// checks include the edges, so a press exactly on the border both flaps and toggles
			// pause.
			if (!isHit && !isOver && (touchX <= pauseButtonImgX || touchX >= pauseButtonImgX + pauseButtonImg.getWidth() || touchY <= pauseButtonImgY || touchY >= pauseButtonImgY
					+ pauseButtonImg.getHeight() / 2))
			{
				bird.resetVelocity();
				soundPlayer.playSound(1, 0);

			}
			if (isStart && !isHit && !isOver && touchX >= pauseButtonImgX && touchX <= pauseButtonImgX + pauseButtonImg.getWidth() && touchY >= pauseButtonImgY
					&& touchY <= pauseButtonImgY + pauseButtonImg.getHeight() / 2)
			{
				isPause = !isPause;
				// Notify only when resuming, under the same monitor the worker waits on in run().
				if (!isPause)
				{
					synchronized (thread)
					{
						thread.notify();
					}
				}
			}
			return true;
		}
		else
		{
			return false;
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		super.surfaceCreated(holder);
		initBitmap();
		// A finished Thread cannot be started again, so a dead one is replaced by a fresh Thread
		// on this view.
		if (thread.getState() == Thread.State.NEW)
		{
			thread.start();
		}
		else if (!thread.isAlive())
		{
			thread = new Thread(this);
			thread.start();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		super.surfaceDestroyed(holder);
		release();
	}

	@Override
	public void release()
	{
		// Each bitmap is recycled only if it is not already recycled, so calling release() twice
		// leaves them as they are.
		if (!backBitmap.isRecycled())
		{
			backBitmap.recycle();
		}
		if (!startImg.isRecycled())
		{
			startImg.recycle();
		}

		if (!endImg.isRecycled())
		{
			endImg.recycle();
		}
		
		if (!pauseButtonImg.isRecycled())
		{
			pauseButtonImg.recycle();
		}
		
		ground.recycle();
		column1.recycle();
		column2.recycle();
		column3.recycle();
		bird.recycle();
	}

	@Override
	public void run()
	{
		while (threadFlag)
		{
			// The ground scrolls even before the start. Columns move only between the start and
			// the first hit. The bird updates from the start onward, including after a hit.
			if (!isHit && !isOver)
			{
				ground.update();
			}
			if (isStart && !isHit && !isOver)
			{
				column1.update();
				column2.update();
				column3.update();
			}
			if (isStart)
			{
				bird.update();
			}
			drawSelf();
			
			// The frame whose drawSelf() set isOver is the last one in the loop.
			if(isOver){
				threadFlag = false;
			}
			
			// Pausing blocks here, after the frame has been posted, until onTouchEvent() notifies
			// the same thread object.
			synchronized (thread)
			{
				if (isPause)
				{
					try
					{
						thread.wait();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}

			try
			{
				// 16 ms between frames gives at most about 62 frames per second, since drawing
				// time adds to it.
				Thread.sleep(16);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// The end sequence runs with 100 ms gaps: a final drawSelf() that shows endImg and sends
		// message 4, then drawNotice(), then drawResult() score + 1 times (a score of 3 gives 4
		// calls), then drawMedal(), then drawButton().
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		drawSelf();
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		drawNotice();
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// 结果绘制
		for (int i = 0; i <= score; i++)
		{
			drawResult(i);
			try
			{
				Thread.sleep(16);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		synchronized (thread)
		{
			drawMedal();
		}
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		drawButton();
		isWrite = true;
	}
}
