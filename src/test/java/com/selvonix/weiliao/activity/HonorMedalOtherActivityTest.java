/*
 * Checks which medal pictures the other-user medal screen asks Picasso for. pictures installs a
 * Picasso singleton whose request transformer records each request's URI, so lit addresses can be
 * told apart from "-off" ones. The test earns achievement 16 and claims its reward as one user,
 * then logs in as a second user and opens the screen on the first user's uid.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** Another user's medals (勋章墙 of their space): a medal they have lit is shown by its lit picture. */
@RunWith(RobolectricTestRunner.class)
public class HonorMedalOtherActivityTest {

    /**
     * A fresh stub server for the test.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** The addresses of the pictures the app asks Picasso for from now on, in order. */
    static List<String> pictures() {
        // A copy-on-write list lets the test stream over it while requests may still be added.
        List<String> asked = new CopyOnWriteArrayList<>();
        // The singleton must be installed before the screen first uses Picasso, so that every
        // request the screen makes passes through the recorder.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .requestTransformer(request -> { asked.add(String.valueOf(request.uri)); return request; }).build());
        return asked;
    }

    @Test
    public void theirLitMedalShowsLit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> asked = pictures();
        String her = MissionNewActivityTest.login(stub, "13800000188", "勋章人");
        LoginUtils.submitAchievement(context, new AesCipher().encrypt("ts,16,-1")); // 2048, a medal of the grid
        // The reward claim below needs the earned achievement on the server first.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.achievementCount(her, "16") == 1, 15000));
        // The reward is claimed directly over HTTP with her token, so the server holds medal 16 as
        // lit before anyone views it.
        AccountTestSupport.post("v1/achievement/receive-achievement-reward", "user_id", her, "auth_key", stub.server.tokenOf(her), "achievementId", "16");

        // From here on the app is logged in as the viewer, so the screen shows her medals as
        // someone else sees them.
        MissionNewActivityTest.login(stub, "13800000189", "看客");
        Intent intent = new Intent(context, HonorMedalOtherActivity.class).putExtra("look_user_id", her);
        Robolectric.buildActivity(HonorMedalOtherActivity.class, intent).setup();
        // Only the request is checked, not a decoded picture: the lit address ends in "16.png".
        assertTrue(StubServerRule.idleUntil(() -> asked.stream().anyMatch(u -> u.endsWith("achievement/16.png")), 15000));
        // The same medal must not also be asked for by its unlit address.
        assertFalse(asked.stream().anyMatch(u -> u.endsWith("achievement/16-off.png")));
        assertTrue(asked.stream().anyMatch(u -> u.endsWith("achievement/17-off.png"))); // one she hasn't lit stays unlit
    }
}
