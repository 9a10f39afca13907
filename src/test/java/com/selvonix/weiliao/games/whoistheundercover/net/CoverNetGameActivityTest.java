/*
 * Drives the undercover game's network menu under Robolectric. A nickname saved in preferences
 * must appear on the net screen, and the room-selection list must change size after its refresh
 * control. The create-room screen's mode chooser and player-count wheel must write their choices
 * back into its fields. Each screen is reached by reading the intent the previous activity started
 * and building that activity from it with `next`, so the steps must run in this order and each
 * click must start the activity expected.
 */
package com.selvonix.weiliao.games.whoistheundercover.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.Touch;
import com.selvonix.weiliao.games.whoistheundercover.CoverStartActivity;
import com.selvonix.weiliao.utils.SharedPrefs;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Who-is-the-undercover, net menu: start → net screen → room list (refresh) and create-room choosers. */
@RunWith(RobolectricTestRunner.class)
public class CoverNetGameActivityTest {

    /**
     * Takes the next activity start Robolectric recorded for `from` and fails unless it targets
     * `cls`. It then builds and sets up that activity from the same intent so its extras reach it.
     * If the click started nothing, the intent is null and this fails with a NullPointerException
     * rather than an assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void netMenuLeadsToRoomListAndCreateRoom() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Saved before the start screen is built, so the net screen created later finds this
        // nickname.
        SharedPrefs.savePref(ctx, "nick_name", "卧底甲");
        CoverStartActivity start = Robolectric.buildActivity(CoverStartActivity.class).setup().get();
        start.findViewById(R.id.tv_net).performClick();
        CoverNetGameActivity net = next(start, CoverNetGameActivity.class);
        assertEquals("卧底甲", ((TextView) net.findViewById(R.id.tv_nick_name)).getText().toString());

        // Room list: 3..7 players; the title's refresh swaps in 8..16.
        net.findViewById(R.id.btn_select_room).performClick();
        CoverNetSelectRoomActivity select = next(net, CoverNetSelectRoomActivity.class);
        ListView rooms = select.findViewById(R.id.lv_rooms);
        // The range 3..7 inclusive gives 7 - 3 + 1 = 5 entries.
        assertEquals(5, rooms.getAdapter().getCount());
        select.findViewById(R.id.send).performClick();
        // The count is only checked after the main looper has run whatever work the click queued.
        ShadowLooper.idleMainLooper();
        // The range 8..16 inclusive gives 16 - 8 + 1 = 9 entries, and the first is the 8-player
        // one.
        assertEquals(9, rooms.getAdapter().getCount());
        assertEquals("8人", rooms.getAdapter().getItem(0));
        // Cancel goes back by starting the net screen again, which `next` then picks up as a new
        // CoverNetGameActivity.
        select.findViewById(R.id.cancel_btn).performClick();

        // Create room: the mode chooser and the player-count wheel fill their fields.
        net = next(select, CoverNetGameActivity.class);
        net.findViewById(R.id.btn_create_room).performClick();
        CoverNetCreateRoomActivity create = next(net, CoverNetCreateRoomActivity.class);
        create.findViewById(R.id.tv_mode).performClick();
        // The mode options live in the popup window's content view, not in the activity layout, so
        // they are searched for there.
        create.popupWindow.getContentView().findViewById(R.id.tv_double_words_mode).performClick();
        assertEquals("双词模式", ((TextView) create.findViewById(R.id.tv_mode)).getText().toString());
        create.findViewById(R.id.tv_count).performClick();
        // Tapping the cancel word must close the popup without touching the count field.
        Touch.popupWord(create, "取消");
        assertFalse(create.popupWindow.isShowing());
        create.findViewById(R.id.tv_count).performClick();
        ShadowLooper.idleMainLooper();
        // The user lets go of the wheel where it stands (preset on the 4th entry): it settles and reports it.
        create.popupWindow.getContentView().findViewById(R.id.wheel_view)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Moving the looper 200 ms forward lets the wheel's delayed settling run before confirm
        // reads the selection.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        create.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        // The confirmed wheel value lands in `countText`, which the test reads directly as a field
        // of the activity.
        assertEquals("6人", create.countText.getText().toString());
    }
}
