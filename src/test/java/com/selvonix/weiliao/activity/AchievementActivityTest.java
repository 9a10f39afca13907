/*
 * Logs in as one user and submits two achievements through the app's own upload path, then waits
 * until the stub server has recorded the second. It logs in as another user and opens the first
 * user's card from a prepared profile answer. Clicking the trend row must start the achievement
 * action. The achievement screen built from that intent should list 14 entries, with the first
 * showing no progress line and the second showing 1/10.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LoginUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

/** Another user's card opens their achievements: each with its title and, while unfinished, its progress. */
@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void otherUsersAchievementsAreListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // login returns the uid of the account, kept as other because the card intent and the
        // server count both need it.
        String other = MissionNewActivityTest.login(stub, "13800000182", "玩家乙");
        LoginUtils.submitAchievement(context, new AesCipher().encrypt("ts,22,-1"));
        LoginUtils.submitAchievement(context, new AesCipher().encrypt("ts,23,-1"));
        // The wait is on the count for "23" only, so the later checks start once that submission
        // has reached the server.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.achievementCount(other, "23") == 1, 15000));
        // Logging in as a second account makes the viewer someone other than the card's owner.
        MissionNewActivityTest.login(stub, "13800000183", "玩家甲");

        // The profile is given in the same status/data shape as a server answer and passed as
        // other_result, so the card starts from it.
        JSONObject data = new JSONObject().put("uid", other).put("nick_name", "玩家乙").put("sex", "男").put("portrait", "")
                .put("remark", "").put("is_friend", "0").put("level", "1").put("recently_topic", new JSONArray());
        Intent card = new Intent(context, OtherPersonActivity.class).putExtra("look_user_id", other)
                .putExtra("other_result", new JSONObject().put("status", "200").put("data", data).toString());
        OtherPersonActivity person = Robolectric.buildActivity(OtherPersonActivity.class, card).setup().get();
        person.findViewById(R.id.txt_trend).performClick();
        Intent[] next = new Intent[1];
        // next is a one-slot array because a lambda can only write through an effectively final
        // variable, and it keeps the intent the loop finds.
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(person).getNextStartedActivity()) != null, 15000));
        assertEquals("com.selvonix.weiliao.ACTION_ACHIEVEMENT", next[0].getAction());

        AchievementActivity activity = Robolectric.buildActivity(AchievementActivity.class, next[0]).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.achievement_list_view);
        // Both conditions are needed: getChildAt reads only rows already laid out, so a full
        // adapter alone does not mean two views exist yet.
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter().getCount() == 14 && list.getChildCount() >= 2, 15000));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("初来乍到", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        // A finished achievement hides its progress line, while an unfinished one shows
        // done/total.
        assertEquals(View.GONE, first.findViewById(R.id.tv_subtitle).getVisibility());
        assertEquals("小有成就", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("1/10", ((TextView) second.findViewById(R.id.tv_subtitle)).getText().toString());
    }
}
