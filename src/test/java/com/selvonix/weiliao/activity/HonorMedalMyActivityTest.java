/*
 * Drives the own-medal screen against the stub server under Robolectric. Each test logs a user in,
 * opens HonorMedalMyActivity on that uid, and reads what the grid, the top slots and the slot
 * dialogs show. The first test earns a medal, lights it through its dialog, and opens a fresh
 * screen to read the server's state back. The second checks slot taps while no list has arrived.
 * The third feeds the loaded reply back through the load handler with one medal marked received,
 * then reads the colour of the header picture.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalHonorData;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** My medals: a medal whose condition the app reported is lit from its dialog; unmet ones can't be. */
@RunWith(RobolectricTestRunner.class)
public class HonorMedalMyActivityTest {

    /**
     * Each test gets its own stub server through this rule, which lets the second test stop it
     * without affecting the others.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Clicks a slot and reads the text of the newest dialog. If the click opens nothing, the text
     * comes from whatever dialog was shown last, so call it only where a dialog is expected.
     */
    private static String status(HonorMedalMyActivity activity, int slot) {
        activity.findViewById(slot).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_honor_text)).getText().toString();
    }

    /** The picture shown is a coloured (lit) medal, not the grey unlit one. */
    private static boolean showsLit(ImageView icon) {
        Drawable d = icon.getDrawable();
        // A placeholder, an empty view or any drawable that is not a decoded bitmap counts as
        // unlit.
        if (!(d instanceof BitmapDrawable)) return false;
        android.graphics.Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Only the centre pixel is sampled, so a lit medal must be coloured at its middle.
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Grey keeps the three channels close together: (128,128,128) gives 0+0=0, which is unlit,
        // while (200,120,40) gives 80+80=160, which is over 40 and so lit.
        return Math.abs(Color.red(c) - Color.green(c)) + Math.abs(Color.green(c) - Color.blue(c)) > 40;
    }

    @Test
    public void earnedMedalIsLit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The login helper registers the user on the stub, signs in and returns the uid.
        String uid = MissionNewActivityTest.login(stub, "13800000181", "勋章人");
        LoginUtils.submitAchievement(context, new AesCipher().encrypt("ts,22,-1"));
        // The screen is opened only after the server counts achievement 22 exactly once, so the
        // medal list it loads already includes the earned medal.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.achievementCount(uid, "22") == 1, 15000));

        Intent intent = new Intent(context, HonorMedalMyActivity.class).putExtra("look_user_id", uid);
        HonorMedalMyActivity activity = Robolectric.buildActivity(HonorMedalMyActivity.class, intent).setup().get();
        TextView first = (TextView) activity.findViewById(R.id.tv_honor1);
        // The medal name appearing in the first slot shows that the list has loaded and bound the
        // top slots.
        assertTrue(StubServerRule.idleUntil(() -> "初来乍到".contentEquals(first.getText()), 15000));
        // The grid adapter holds twelve medals.
        assertEquals(12, ((android.widget.GridView) activity.findViewById(R.id.gv_honor_my)).getAdapter().getCount());
        assertEquals("尚未达成点亮条件", status(activity, R.id.rl_honor2));

        // Before lighting, the dialog of the earned medal offers to light it, while the unmet one
        // above does not.
        assertEquals("点亮勋章", status(activity, R.id.rl_honor1));
        Touch.word(ShadowDialog.getLatestDialog(), "点亮勋章"); // a finger on the word lights it
        // The success toast appears only once the server has answered the lighting request.
        assertTrue(StubServerRule.idleUntil(() -> "点亮勋章成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        HonorMedalMyActivity again = Robolectric.buildActivity(HonorMedalMyActivity.class, intent).setup().get(); // as the server now holds it
        TextView title = (TextView) again.findViewById(R.id.tv_honor1);
        // The new screen starts with empty titles, so any title text means its list has loaded.
        assertTrue(StubServerRule.idleUntil(() -> title.getText().length() > 0, 15000));
        assertEquals("已点亮", status(again, R.id.rl_honor1));
    }

    /**
     * After login the server is stopped, so the list never loads; taps on the top slots must then
     * open no dialog and must not close the screen.
     */
    @Test
    public void topSlotTappedBeforeTheListDoesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = MissionNewActivityTest.login(stub, "13800000182", "勋章人");
        stub.server.stop(); // the list request never comes back
        Intent intent = new Intent(context, HonorMedalMyActivity.class).putExtra("look_user_id", uid);
        HonorMedalMyActivity activity = Robolectric.buildActivity(HonorMedalMyActivity.class, intent).setup().get();
        // Dialogs shown earlier in the run may still be counted, so the check compares against
        // this count instead of zero.
        int shown = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.rl_honor1).performClick();
        activity.findViewById(R.id.rl_honor2).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's picture is decoded, so its colour can be read
    public void litTopMedalShowsLitInTheHeader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = MissionNewActivityTest.login(stub, "13800000183", "勋章人");
        Intent intent = new Intent(context, HonorMedalMyActivity.class).putExtra("look_user_id", uid);
        HonorMedalMyActivity activity = Robolectric.buildActivity(HonorMedalMyActivity.class, intent).setup().get();
        // More than one medal means index 0 exists and honorData holds the parsed reply.
        assertTrue(StubServerRule.idleUntil(() -> activity.honorList.size() > 1, 15000));
        // the list again with the first medal lit, its portrait still the unlit picture, as the grid and the dialog take it
        PersonalHonorData reply = activity.honorData;
        // The parsed reply is changed in place and serialised with the activity's own Gson, so the
        // handler parses the same shape the server sends.
        reply.getData().get(0).setIs_receive("1");
        // The handler is called directly on the test thread with status 200 and no headers, as if
        // the list had arrived a second time.
        new HonorMedalMyLoadHandler(activity).onSuccess(200, null, activity.gson.toJson(reply).getBytes("utf-8"));
        ImageView first = (ImageView) activity.findViewById(R.id.iv_honor1);
        // The picture is loaded asynchronously, so the test waits for its colour instead of
        // reading it at once.
        assertTrue(StubServerRule.idleUntil(() -> showsLit(first), 15000));
    }
}
