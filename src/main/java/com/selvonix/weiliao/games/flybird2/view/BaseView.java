/*
 * Base SurfaceView for the single-player FlyBird screens. When the surface appears, it writes the
 * surface size to the shared ScreenSize fields and raises threadFlag. A subclass's drawing loop in
 * run polls threadFlag to know when to stop. run and release do nothing here, so a subclass that
 * draws must override them and start its own thread.
 */
package com.selvonix.weiliao.games.flybird2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvonix.weiliao.games.flybird2.config.ScreenSize;
import com.selvonix.weiliao.games.flybird2.main.FlyBirdActivity;
import com.selvonix.weiliao.games.flybird2.sound.SoundPlayer;

/**
 * 单机版父类view, the counterpart of BaseNetView for FlyBirdActivity.
 */
public class BaseView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
    protected Paint paint;
    protected SurfaceHolder sfh;
    public Canvas canvas;
    /**
     * True between surfaceCreated and surfaceDestroyed, unless changed through setThreadFlag.
     */
    public boolean threadFlag;
    /**
     * Left null here; subclasses create and start it.
     */
    protected Thread thread;
    protected FlyBirdActivity mainActivity;

    protected SoundPlayer soundPlayer;

    /**
     * Subclasses set these to stretch their artwork to the screen.
     */
    protected float scaleX, scaleY;

    public BaseView(Context context, SoundPlayer soundPlayer)
    {
        super(context);
        // The context must be a FlyBirdActivity.
        this.mainActivity = (FlyBirdActivity) context;
        this.soundPlayer = soundPlayer;
        sfh = this.getHolder();
        sfh.addCallback(this);
        paint = new Paint();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The sprites and GameLayout read the screen size from these static fields.
        ScreenSize.screenWidth = this.getWidth();
        ScreenSize.screenHeight = this.getHeight();
        threadFlag = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Lets a subclass loop in run exit on its next check.
        threadFlag = false;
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
}
