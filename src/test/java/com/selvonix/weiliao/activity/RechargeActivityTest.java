/*
 * Paying for a diamond recharge is driven through the UI, and every path must leave the order
 * unpaid. choose logs a user in, sets the stored diamond count to "0", and waits for the goods
 * list to hold two entries. It then taps the first entry, clicks the given pay option in the
 * dialog that opens, and waits until the server holds one order for that user. The Alipay test
 * expects a failure toast; the WeChat test only idles and expects no success toast. Both require
 * the screen to stay open and the server's diamond count to stay at 0.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Recharging diamonds creates an order that stays unpaid: no success, no diamonds. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Set by choose, then read by each test for the server-side order and diamond checks.
     */
    private String uid;

    private RechargeActivity choose(int payButton) throws Exception {
        uid = MissionNewActivityTest.login(stub, "13800000054", "充值人");
        // The stored diamond count starts at "0", so the count shown on screen can be checked
        // against it later.
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), "diamond", "0");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ListView goods = (ListView) activity.findViewById(R.id.goods_list);
        assertTrue(StubServerRule.idleUntil(() -> goods.getAdapter().getCount() == 2, 15000));
        goods.performItemClick(null, 0, 0);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(payButton).performClick();
        // Picking a payment option must close the dialog at once, before any server reply.
        assertFalse(pay.isShowing());
        assertTrue(StubServerRule.idleUntil(() -> stub.server.ordersOf(uid).size() == 1, 15000));
        return activity;
    }

    @Test
    public void alipayOrderStaysUnpaid() throws Exception {
        RechargeActivity activity = choose(R.id.ll_alipay);
        assertTrue(StubServerRule.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(activity.isFinishing());
        assertEquals(0, stub.server.diamondOf(uid));
        // The shown diamond count must still read the "0" stored in choose.
        assertEquals("0", ((TextView) activity.findViewById(R.id.number_diamond_text)).getText().toString());
    }

    @Test
    public void wechatWithoutAppShowsNoSuccess() throws Exception {
        RechargeActivity activity = choose(R.id.ll_wechat);
        // The condition never holds, so this call just lets 1500 of idling pass so that a late
        // success toast would have time to appear.
        StubServerRule.idleUntil(() -> false, 1500);
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, stub.server.diamondOf(uid));
    }
}
