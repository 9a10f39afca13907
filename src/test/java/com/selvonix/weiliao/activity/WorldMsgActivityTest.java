/*
 * Drives world chat through the test server. The app sends text and a camera photo, while a
 * SocketPeer logged in as a second account listens for and sends 20016 frames. The first test
 * checks that both messages land in messages in order with their iscoming flags and are laid out
 * in the list. It also checks that the panels toggle, that two 返回 taps close the panel and then
 * the screen, and that a reopened screen starts empty. The second test checks that a photo is
 * still sent while the default locale is German.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvonix.weiliao.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Map;

import server.SocketPeer;
import server.StubServerRule;

/** World chat (世界聊天 on the 发现 tab): my text goes out on 20016 to everyone online, and another player's 20016 shows as an incoming row; it opens again. */
@RunWith(RobolectricTestRunner.class)
public class WorldMsgActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void worldChatSentAndReceived() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000415", "pw", "世界人");
        String me = stub.server.uidOfMobile("13800000415");
        stub.server.addUser("13800000416", "pw", "路人");
        // Try-with-resources closes the peer even when an assertion fails, so its login does not
        // carry into later tests.
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000416", "pw")) {
            main.findViewById(R.id.tab_game_hub_layout).performClick();
            main.gameHubFragment.getView().findViewById(R.id.world_msg_text).performClick();
            // Robolectric records the intent instead of starting the screen, so the test builds
            // the activity from that recorded intent.
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(WorldMsgActivity.class.getName(), open.getComponent().getClassName());
            WorldMsgActivity activity = Robolectric.buildActivity(WorldMsgActivity.class, open).setup().get();

            ((EditText) activity.findViewById(R.id.msg_edit)).setText("大家晚上好");
            activity.findViewById(R.id.btn_send).performClick();
            String heard = peer.await(20016, 15000);
            assertNotNull(heard);
            // The heard frame carries the sender's uid, and matching it to me shows the text went
            // out from this account.
            assertEquals(me, new JSONObject(heard).getString("uid"));

            // The peer's frame imitates another player's world message, which should become the
            // second row.
            peer.send(20016, Map.of("user_name", "路人", "portrait", "", "msg_type", "0", "msg", "你好呀"));

            // Polling for size 2 lets the main looper deliver the peer's frame before the rows are
            // read.
            assertTrue(StubServerRule.idleUntil(() -> activity.messages.size() == 2, 15000));
            assertEquals("大家晚上好", activity.messages.get(0).getMsg());
            assertEquals("1", activity.messages.get(0).getIscoming());
            assertEquals("你好呀", activity.messages.get(1).getMsg());
            assertEquals("0", activity.messages.get(1).getIscoming());
            ListView list = activity.findViewById(R.id.list);
            assertTrue("messages not on screen", StubServerRule.idleUntil(
                    () -> ChatActivityTest.laidOut(list, "大家晚上好") && ChatActivityTest.laidOut(list, "你好呀"), 5000));

            // the emoji and the album/camera panels are closed until their buttons open them
            View emoji = activity.findViewById(R.id.emoji_layout);
            View tools = activity.findViewById(R.id.more_layout);
            assertEquals(View.GONE, emoji.getVisibility());
            assertEquals(View.GONE, tools.getVisibility());
            activity.findViewById(R.id.btn_expression).performClick();
            assertTrue(StubServerRule.idleUntil(() -> activity.findViewById(R.id.emoji_container).getHeight() > 0
                    && emoji.isShown() && ChatActivityTest.laidOut(list, "大家晚上好"), 5000));
            activity.findViewById(R.id.btn_emoji).performClick();
            assertEquals(View.GONE, emoji.getVisibility());
            assertTrue(StubServerRule.idleUntil(() -> activity.findViewById(R.id.album_button).isShown()
                    && activity.findViewById(R.id.album_button).getHeight() > 0, 5000));

            // 返回 closes the album panel, then the screen; opened again, it lists no blank row
            Touch.word(activity, "返回");
            Touch.word(activity, "返回");
            assertTrue(activity.isFinishing());
            main.gameHubFragment.getView().findViewById(R.id.world_msg_text).performClick();
            WorldMsgActivity again = Robolectric.buildActivity(WorldMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            // A predicate that is never true simply idles the looper for 300 ms, giving a late
            // load the chance to add rows before the count is checked.
            StubServerRule.idleUntil(() -> false, 300);
            assertEquals(0, again.messages.size());
        }
    }

    @Test
    public void cameraPhotoIsSentOnACommaDecimalLocale() throws Exception {
        MainActivity main = LoggedInApp.start(stub, "13800000417", "pw", "拍照人");
        stub.server.addUser("13800000418", "pw", "路人");
        // The old default locale is saved before the try so the finally can restore it; otherwise
        // the German default would leak into later tests.
        Locale locale = Locale.getDefault();
        try (SocketPeer peer = SocketPeer.login(stub.server, "13800000418", "pw")) {
            main.findViewById(R.id.tab_game_hub_layout).performClick();
            main.gameHubFragment.getView().findViewById(R.id.world_msg_text).performClick();
            WorldMsgActivity activity = Robolectric.buildActivity(WorldMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            activity.findViewById(R.id.camera_button).performClick();
            Intent capture = shadowOf(activity).getNextStartedActivity();
            // The capture intent names the file it expects the photo in, and the test writes a
            // 40x40 PNG to that path itself.
            Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The locale changes after the file is written and before the result is delivered, so
            // the code handling the result sees a comma as the decimal separator.
            Locale.setDefault(Locale.GERMANY);
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
            // Only the "20016 " prefix is matched, because each received entry starts with its
            // code and a space.
            assertTrue("photo not sent", StubServerRule.idleUntil(
                    () -> peer.received.stream().anyMatch(f -> f.startsWith("20016 ")), 15000));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
