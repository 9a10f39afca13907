/*
 * Tests the gift shop against the stub server. openGift waits for the shop's two gifts to load,
 * taps one row and builds the details screen from the intent it starts. exchange logs in, gives
 * the user coupons both on the server and in prefs, exchanges the first gift and returns the next
 * screen's intent. The tests check the coupon balance and the under-review detail page after a
 * successful exchange. They also check that a gift costing more than the balance shows 礼品券不足 and
 * starts nothing.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** The gift shop lists gifts; one is exchanged for coupons and its detail page shows the exchange under review. */
@RunWith(RobolectricTestRunner.class)
public class GIftMallActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Opens the shop, taps gift row `row` and returns the details screen it starts. */
    static GiftDetailsActivity openGift(int row) throws Exception {
        GIftMallActivity mall = Robolectric.buildActivity(GIftMallActivity.class).setup().get();
        ListView list = (ListView) mall.findViewById(R.id.gift_mall_list);
        // The server offers exactly two gifts, so the test waits until both rows are loaded.
        assertTrue(StubServerRule.idleUntil(() -> list.getAdapter().getCount() == 2, 15000));
        // A width above zero shows that the coupon balance view was laid out on screen.
        assertTrue("coupon balance not shown", mall.findViewById(R.id.gift_mall_coupons).getWidth() > 0);
        // The row index is passed as both the position and the id.
        list.performItemClick(null, row, row);
        Intent next = shadowOf(mall).getNextStartedActivity();
        return Robolectric.buildActivity(GiftDetailsActivity.class, next).setup().get();
    }

    static Intent exchange(StubServerRule stub, int coupons) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = MissionNewActivityTest.login(stub, "13800000052", "兑换人");
        stub.server.giveCoupons(uid, coupons);
        // The balance is set both on the server and in prefs, so the two agree when the screens
        // read it.
        SharedPrefs.savePref(context, "gift_coupon", String.valueOf(coupons));
        SharedPrefs.savePref(context, "is_vip", "0");
        GiftDetailsActivity details = openGift(0);
        assertEquals("兑换", ((TextView) details.findViewById(R.id.tv_to_buy_immediately)).getText().toString());
        details.findViewById(R.id.tv_to_buy_immediately).performClick();
        Intent[] next = new Intent[1];
        assertTrue(StubServerRule.idleUntil(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null, 15000));
        return next[0];
    }

    @Test
    public void giftIsExchangedForCoupons() throws Exception {
        Intent next = exchange(stub, 100);
        assertEquals("礼品兑换成功", ShadowToast.getTextOfLatestToast());
        // Exchanging the first gift spends all 100 coupons, leaving "0" in prefs.
        assertEquals("0", SharedPrefs.getString(RuntimeEnvironment.getApplication(), "gift_coupon"));
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());

        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, next).setup().get();
        TextView name = (TextView) goods.findViewById(R.id.tv_giftname);
        // The detail page's name field is filled asynchronously, so the test waits for the
        // under-review message.
        assertTrue(StubServerRule.idleUntil(() -> "你所兑换的商品正在审核中，请耐心等待".contentEquals(name.getText()), 15000));
        assertEquals("兑换审核中", ((TextView) goods.findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void tooFewCouponsBlockTheExchange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String uid = MissionNewActivityTest.login(stub, "13800000053", "穷人");
        stub.server.giveCoupons(uid, 100);
        SharedPrefs.savePref(context, "gift_coupon", "100");
        SharedPrefs.savePref(context, "is_vip", "0");
        GiftDetailsActivity details = openGift(1); // costs 200
        // The balance of 100 is below the gift's 200 cost, so the button already shows 礼品券不足
        // before it is tapped.
        assertEquals("礼品券不足", ((TextView) details.findViewById(R.id.tv_to_buy_immediately)).getText().toString());
        details.findViewById(R.id.tv_to_buy_immediately).performClick();
        // The condition never holds, so this runs the loopers for 1000 ms. Any exchange sent by
        // mistake would complete before the checks below.
        StubServerRule.idleUntil(() -> false, 1000);
        assertNull(shadowOf(details).getNextStartedActivity());
        // The balance in prefs is still "100", so no coupons were spent.
        assertEquals("100", SharedPrefs.getString(context, "gift_coupon"));
    }
}
