/*
 * Two paths of the topic publish screen are tested. In the first, uid, token and publicType "2"
 * are saved straight into preferences. An empty send must toast a refusal without any server call,
 * and a text send must finish the screen and leave the server holding one topic, recorded as
 * "category:content". In the second, one fake device image is listed and the album is opened from
 * the picker popup while the publish screen is paused. One picture is chosen, and then no new
 * publish screen may be started: the resumed original must show the picture. The @After method
 * clears the fake images so later tests start without them.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.SocialState;
import server.StubServerRule;

/** Publishing a text topic posts it to the category the feed chose; empty text is refused; album pictures come back to the same publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishTopicActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void textTopicIsPublishedToChosenCategory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = stub.server.addUser("13800000401", "pw", "发帖人");
        SharedPrefs.savePref(context, "uid", uid);
        SharedPrefs.savePref(context, "token", stub.server.tokenOf(uid));
        // The category the topic is filed under comes from this preference; the expected server
        // entry starts with "2:".
        SharedPrefs.savePref(context, "publicType", "2");
        PublishTopicActivity activity = Robolectric.buildActivity(PublishTopicActivity.class).setup().get();

        activity.findViewById(R.id.publish_send).performClick();
        // The refusal toast is checked without idling, so the empty-text check must happen
        // synchronously on click.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.publish_content)).setText("今天心情不错");
        activity.findViewById(R.id.publish_send).performClick();

        // The screen finishes only after the server has answered, so the test polls for it.
        assertTrue(StubServerRule.idleUntil(activity::isFinishing, 15000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2:今天心情不错"), SocialState.topicsOf(stub.server, uid));
    }

    @Test
    public void albumPicturesComeBackToTheSamePublishScreen() throws Exception {
        DeviceImages.reset();
        DeviceImages.add("Camera", "a.png");
        LoggedInApp.prefs(stub, "13800000407", "pw", "发帖人");
        ActivityController<PublishTopicActivity> publish = Robolectric.buildActivity(PublishTopicActivity.class).setup();
        publish.get().pickerPopup.getContentView().findViewById(R.id.publish_popup_album).performClick();
        Intent open = shadowOf(publish.get()).getNextStartedActivity();
        // Pausing the controller mimics the publish screen going to the background behind the
        // album.
        publish.pause();

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        assertTrue(AlbumActivityTest.toggle(album.findViewById(R.id.myGrid), 0));
        album.okButton.performClick();

        assertTrue(album.isFinishing());
        // Every intent the album started is drained, and each must have no component, so none of
        // them opens a publish screen by class.
        for (Intent next; (next = shadowOf(album).getNextStartedActivity()) != null; ) {
            assertNull("a second publish screen", next.getComponent());
        }
        publish.resume();
        // Idling after resume runs the work that refreshes the grid from the chosen pictures.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((GridView) publish.get().findViewById(R.id.publish_grid)).getAdapter().getCount()); // the picture and the add cell
    }

    @After
    public void tearDown() {
        DeviceImages.clear();
    }
}
