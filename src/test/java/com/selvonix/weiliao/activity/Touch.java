package com.selvonix.weiliao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A finger on a shown word, or on a view's centre: a touch down and up there, through the window's own touch handling. */
public final class Touch {

    private static long last;

    private Touch() {
    }

    public static void word(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        at(find(activity.getWindow().getDecorView(), text), activity::dispatchTouchEvent);
    }

    public static void word(Dialog dialog, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        at(find(dialog.getWindow().getDecorView(), text), dialog::dispatchTouchEvent);
    }

    /** A word in the activity's newest window of its own, such as a popup (the last root view its window manager holds). */
    public static void popupWord(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View root = windows.get(windows.size() - 1);
        at(find(root, text), root::dispatchTouchEvent);
    }

    /** A finger on the centre of a shown view of the activity (a control drawn without a word). */
    public static void view(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        at(view, activity::dispatchTouchEvent);
    }

    public static void view(Dialog dialog, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        at(view, dialog::dispatchTouchEvent);
    }

    /** A finger held on the middle of the view past the long-press timeout (after a list's tap timeout), then lifted, through the window. */
    public static void hold(Activity activity, View view) {
        fingerOn(view, down -> {
            activity.dispatchTouchEvent(down);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
            return activity.dispatchTouchEvent(MotionEvent.obtain(down.getDownTime(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, down.getX(), down.getY(), 0));
        });
    }

    /** A finger down on the middle of the view, moved dy pixels in steps, and lifted, through the window. */
    public static void drag(Activity activity, View view, int dy) {
        fingerOn(view, down -> {
            float x = down.getX(), y = down.getY();
            activity.dispatchTouchEvent(down);
            for (int i = 1; i <= 10; i++)
                activity.dispatchTouchEvent(MotionEvent.obtain(down.getDownTime(), down.getDownTime() + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
            return activity.dispatchTouchEvent(MotionEvent.obtain(down.getDownTime(), down.getDownTime() + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        });
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> v.isShown() && text.contentEquals(((TextView) v).getText()))
                .findFirst().orElseThrow(() -> new AssertionError("no word " + text));
    }

    private static void at(View view, Predicate<MotionEvent> window) {
        fingerOn(view, down -> {
            float x = down.getX(), y = down.getY();
            window.test(down);
            return window.test(MotionEvent.obtain(down.getDownTime(), down.getDownTime() + 10, MotionEvent.ACTION_UP, x, y, 0));
        });
    }

    /** A finger down at the view's centre, handed to the gesture once the screen takes a touch again. */
    private static void fingerOn(View view, Predicate<MotionEvent> gesture) {
        // a finger comes back no sooner than 400 ms (the screens swallow quicker taps, by the wall clock)
        long wait = last + 400 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        last = System.currentTimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        gesture.test(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
