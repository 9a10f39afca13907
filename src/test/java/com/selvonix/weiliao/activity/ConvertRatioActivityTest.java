/*
 * Checks that the gift-coupon screen shows three rule lines built from the stub server's coupon
 * ratio for each gift prop, after waiting for the lines to be filled.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** 怎样获得礼品券: the server's coupon ratio for each gift prop fills the three rules. */
@RunWith(RobolectricTestRunner.class)
public class ConvertRatioActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void rulesShowServerRatios() throws Exception {
        ConvertRatioActivity screen = Robolectric.buildActivity(ConvertRatioActivity.class).setup().get();
        TextView first = screen.findViewById(R.id.rule_first_text);
        TextView third = screen.findViewById(R.id.rule_third_text);
        // The ratios arrive asynchronously, so the test waits until the third line has text. It
        // then reads the first and second lines as well, relying on them being filled no later
        // than the third.
        assertTrue("no rules", StubServerRule.idleUntil(() -> third.getText().length() > 0, 15000));
        assertEquals("1. 收到好友赠送的鲜花，每个可获得1张礼品券", first.getText().toString());
        assertEquals("2. 收到好友赠送的蛋糕，每个可获得5张礼品券", ((TextView) screen.findViewById(R.id.rule_second_text)).getText().toString());
        assertEquals("3. 收到好友赠送的跑车，每个可获得50张礼品券", third.getText().toString());
    }
}
