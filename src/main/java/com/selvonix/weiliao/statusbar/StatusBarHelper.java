package com.selvonix.weiliao.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity (Android 4.4 and up): the status bar is made translucent
 * and a view of its height, carrying the tint, is laid over the top of the window's decor view.
 * The content view starts below the tint, unless the window is full-screen or floating (no status
 * bar above it): then the tint is hidden and the content keeps the whole window.
 */
public class StatusBarHelper {

    private final Activity activity;
    private View tintView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (tintView == null) {
                tintView = new View(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
                params.gravity = Gravity.TOP;
                tintView.setLayoutParams(params);
                // Decided when the window is first laid out: the activity may still turn full-screen after this call.
                tintView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        Window w = activity.getWindow();
                        boolean underStatusBar = !w.isFloating()
                                && (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
                        tintView.setVisibility(underStatusBar ? View.VISIBLE : View.GONE);
                        setContentTop(underStatusBar ? getStatusBarHeight() : 0);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                ((ViewGroup) window.getDecorView()).addView(tintView);
            }
            if (tintView.isAttachedToWindow()) {
                updateTint();
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (tintView != null) {
                tintView.setVisibility(View.GONE);
            }
            setContentTop(0);
        }
    }

    private void updateTint() {
        Window w = activity.getWindow();
        boolean underStatusBar = !w.isFloating()
                && (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        tintView.setVisibility(underStatusBar ? View.VISIBLE : View.GONE);
        setContentTop(underStatusBar ? getStatusBarHeight() : 0);
    }

    private void setContentTop(int top) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    /**
     * The tint: a colour or a drawable resource.
     */
    public void setStatusBarTintResource(int resId) {
        if (tintView != null) {
            tintView.setBackgroundResource(resId);
        }
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
