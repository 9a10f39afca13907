/*
 * Plays single-player flappy bird with the SurfaceView shadow swapped for DrawingSurfaceView,
 * which @Config applies to every SurfaceView in the test. After logging in through MainActivity
 * with a saved encrypted password, the test finds the LoadingView in the view tree, raises
 * surfaceCreated on it by hand, and taps it so that mainView appears. It repeats the same for
 * mainView and waits for gameEnded to become 1. It then checks the score dialog, confirms that the
 * server stored nothing, and answers the exit question raised by the top-left corner first with 取消
 * and then with 确定.
 */
package com.selvonix.weiliao.games.flybird2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.games.flybird2.view.LoadingView;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import server.StubServerRule;

/** Single-player flappy bird: the loading screen's tap starts a round, the game loop runs until the bird falls to the ground, and the score dialog shows; the corner's exit question takes 取消 and 确定. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlyBirdActivityTest.DrawingSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the loop draws sprites partly off screen, which the legacy bitmap stand-in cannot
public class FlyBirdActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Stand-in for the device surface: lockCanvas gives a canvas over a bitmap (Robolectric's gives none). */
    @Implements(SurfaceView.class)
    public static class DrawingSurfaceView extends ShadowSurfaceView {
        /**
         * Each shadowed view has its own holder. Every lockCanvas returns a new canvas over the
         * same 480x800 bitmap, so successive frames draw over one another.
         */
        final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

            @Override
            public Canvas lockCanvas() {
                return new Canvas(frame);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the given type,
     * or null if the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void createSurface(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        // Each callback the view added to the shadow's holder gets surfaceCreated here, the call
        // that a real surface would trigger when it appears.
        for (SurfaceHolder.Callback cb : ((DrawingSurfaceView) Shadow.extract(view)).holder.getCallbacks()) cb.surfaceCreated(holder);
    }

    /**
     * The default point lies away from the top-left corner, which the test uses for the exit
     * question.
     */
    private static void tap(View view) {
        tap(view, 200, 300);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the touch posted before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void roundRunsUntilTheBirdFallsThenScoreDialog() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000066", "pw", "小六");
        // the game reads the main screen (MainActivity.instance), which logs in with the saved account
        SharedPrefs.savePref(ctx, "username", "13800000066");
        SharedPrefs.savePref(ctx, "pwd", new AesCipher().encrypt("pw"));
        Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class).putExtra("is_login_susess", "2")).setup();
        assertTrue(StubServerRule.idleUntil(() -> uid.equals(SharedPrefs.getString(ctx, "uid")), 15000));
        Intent intent = new Intent(ctx, FlyBirdActivity.class).putExtra("game_id", "4").putExtra("game_url", "")
                .putExtra("game_name", "飞鸟").putExtra("category_id", "2").putExtra("game_type", "2")
                .putExtra("game_icon", "").putExtra("is_Pk", "0");
        FlyBirdActivity activity = Robolectric.buildActivity(FlyBirdActivity.class, intent).setup().get();

        LoadingView loading = find(activity.getWindow().getDecorView(), LoadingView.class);
        createSurface(loading);
        tap(loading);
        // mainView is created only after the loading tap is handled, so the test polls for it.
        assertTrue(StubServerRule.idleUntil(() -> activity.mainView != null, 5000));
        createSurface(activity.mainView);
        // The tap only starts the round once surfaceCreated has run on mainView.
        tap(activity.mainView); // start: one flap, then the bird falls

        assertTrue("the round never ended", StubServerRule.idleUntil(() -> activity.gameEnded == 1, 20000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("恭喜得分", ((TextView) dialog.findViewById(R.id.tv_least_ditu)).getText().toString());
        assertEquals(String.valueOf(activity.mainView.score), ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        // No column was passed, so the score is 0 and nothing is stored under game id 4.
        assertEquals(0, activity.mainView.score);
        assertTrue(stub.server.scoresOf(uid, 4).isEmpty()); // nothing passed, nothing submitted

        // the top-left corner asks 是否退出游戏？: a finger on 取消 stays in the game, on 确定 leaves it
        tap(activity.mainView, 40, 40);
        Dialog exit = ShadowDialog.getLatestDialog();
        // Touch.word presses the dialog's view that shows the given text.
        Touch.word(exit, "取消");
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        // A second corner tap raises a new dialog, so the latest dialog is fetched again.
        tap(activity.mainView, 40, 40);
        Touch.word(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(activity.isFinishing());
    }
}
