package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.SocialState;
import server.StubServerRule;

/** Publishing a text topic posts it to the category the feed chose; empty text is refused. */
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
        SharedPrefs.savePref(context, "publicType", "2");
        PublishTopicActivity activity = Robolectric.buildActivity(PublishTopicActivity.class).setup().get();

        activity.findViewById(R.id.publish_send).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.publish_content)).setText("今天心情不错");
        activity.findViewById(R.id.publish_send).performClick();

        assertTrue(StubServerRule.idleUntil(activity::isFinishing, 15000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2:今天心情不错"), SocialState.topicsOf(stub.server, uid));
    }
}
