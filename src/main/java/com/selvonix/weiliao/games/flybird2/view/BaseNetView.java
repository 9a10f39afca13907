/*
 * A base SurfaceView for the networked game's screens: it registers itself as its own surface
 * callback, copies its size into the shared ScreenSize fields when the surface appears, and raises
 * or lowers a public threadFlag that a render loop can poll. run, drawSelf, initBitmap and release
 * are empty hooks for subclasses. Both constructors cast the context to FlyBirdNetActivity, so any
 * other context fails here.
 */
package com.selvonix.weiliao.games.flybird2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdNetActivity;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;

/**
 * 父类view
 */
public class BaseNetView extends SurfaceView implements
        SurfaceHolder.Callback, Runnable
{
    protected Paint paint;
    protected SurfaceHolder sfh;
    public Canvas canvas;
    public boolean threadFlag;
    protected Thread thread;
    protected FlyBirdNetActivity mainActivity;

    protected SoundPlayer soundPlayer;

    protected float scaleX, scaleY;

    public BaseNetView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mainActivity = (FlyBirdNetActivity) context;
        sfh = this.getHolder();
        // Registering here means surfaceCreated and surfaceDestroyed reach this view without
        // outside wiring.
        sfh.addCallback(this);
        paint = new Paint();
    }

    /**
     * Unlike the layout constructor, which leaves soundPlayer null until setSoundPlayer is called,
     * this one sets it at once.
     */
    public BaseNetView(Context context, SoundPlayer soundPlayer)
    {
        super(context);
        this.mainActivity = (FlyBirdNetActivity) context;
        this.soundPlayer = soundPlayer;
        sfh = this.getHolder();
        sfh.addCallback(this);
        paint = new Paint();

    }

    public void setSoundPlayer(SoundPlayer soundPlayer)
    {
        this.soundPlayer = soundPlayer;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The size fields are static, so the view whose surface was created last sets them.
        ScreenSize.screenWidth = this.getWidth();
        ScreenSize.screenHeight = this.getHeight();

        // Only the flag is set; no thread is started in this class.
        threadFlag = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing the flag is the stop signal for any loop that polls threadFlag.
        threadFlag = false;
    }

    public void initBitmap()
    {
    }

    public void release()
    {
	
    }

    @Override
    public void run()
    {
    }

    public void setThreadFlag(boolean threadFlag)
    {
        this.threadFlag = threadFlag;
    }

    public void drawSelf()
    {
	
    }
}
