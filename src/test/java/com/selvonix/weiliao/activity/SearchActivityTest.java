/*
 * Runs one search session against the stub server. A partial nick (星星) matches, and a tap on it
 * leads to OtherPersonActivity. A miss then shows the empty view, and 清除 empties the field. The
 * same SearchActivity and its list are reused for every step, so each search result replaces the
 * previous one. Results and the next screen come back asynchronously, so each check after a tap
 * waits with idleUntil for up to 15 s.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** Search finds a user by nick name on the server and opens their page, where they can be added as a friend; a name nobody has shows the empty view; 清除 empties the field. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void findUserByNickAndOpenTheirSpace() throws Exception {
        LoggedInApp.prefs(stub, "13800000041", "pw", "搜索者");
        // other holds the uid the server assigned; the opened page must carry it as look_user_id.
        String other = stub.server.addUser("13800000042", "pw", "星星猫");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.list_search_result);

        ((EditText) search.findViewById(R.id.input_search_word)).setText("星星");
        search.findViewById(R.id.button_search).performClick();
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));

        shadowOf(list).performItemClick(0);
        // The next screen is started after further work, so the test waits until one has been
        // recorded before taking it.
        assertTrue(StubServerRule.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(search).getNextStartedActivity();
        // resolveActivity finds the target through the package manager, so the check holds whether
        // the intent names a class or only an action.
        assertEquals(OtherPersonActivity.class.getName(), next.resolveActivity(search.getPackageManager()).getClassName());
        assertEquals(other, next.getStringExtra("look_user_id"));
        assertEquals("0", next.getStringExtra("is_my_space"));
        OtherPersonActivity page = Robolectric.buildActivity(OtherPersonActivity.class, next).setup().get();
        // 加好友 on the button shows the two users are not friends yet.
        assertEquals("加好友", ((TextView) page.findViewById(R.id.btn_friend)).getText().toString());

        ((EditText) search.findViewById(R.id.input_search_word)).setText("没有这个人");
        search.findViewById(R.id.button_search).performClick();
        assertTrue(StubServerRule.idleUntil(() -> search.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 15000));
        // The empty view's first child carries the not-found message.
        assertEquals("没有找到该用户", ((TextView) ((ViewGroup) search.findViewById(R.id.empty_view)).getChildAt(0)).getText().toString());

        // Touch.word taps the shown 清除 word through the window rather than calling a click
        // listener directly.
        Touch.word(search, "清除");
        assertEquals("", ((EditText) search.findViewById(R.id.input_search_word)).getText().toString());
    }
}
