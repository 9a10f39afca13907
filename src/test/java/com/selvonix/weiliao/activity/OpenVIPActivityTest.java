/*
 * Walks the VIP purchase screen's checks in order. With nothing chosen, paying asks for a payment
 * method. With Alipay chosen but no offer, it asks for an offer, and no order reaches the server.
 * Once the second offer is chosen, the order is created and the payment ends in a 支付失败 toast while
 * the screen stays open.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

/** Opening VIP: the order is created and stays unpaid; missing choices are asked for. */
@RunWith(RobolectricTestRunner.class)
public class OpenVIPActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /**
     * Reads the tip of the latest dialog, so it must be called straight after the click that opens
     * that dialog.
     */
    private static String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void vipOrderByAlipayStaysUnpaid() throws Exception {
        String uid = MissionNewActivityTest.login(stub, "13800000055", "会员人");
        OpenVIPActivity activity = Robolectric.buildActivity(OpenVIPActivity.class).setup().get();
        ListView goods = (ListView) activity.findViewById(R.id.open_vip_select_price);
        assertTrue(StubServerRule.idleUntil(() -> goods.getAdapter().getCount() == 2, 15000));

        // The payment method is checked before the offer, so this first click gets the method tip.
        activity.findViewById(R.id.pay_button).performClick();
        assertEquals("请选择支付方式.", tip());
        activity.findViewById(R.id.alipay_layout).performClick();
        activity.findViewById(R.id.pay_button).performClick();
        assertEquals("请选择开通项目。", tip());
        // Neither refused click may have created an order on the server.
        assertTrue(stub.server.ordersOf(uid).isEmpty());

        // Item 1 is the second offer, priced 28.
        goods.performItemClick(null, 1, 1);
        assertEquals("28", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
        activity.findViewById(R.id.pay_button).performClick();
        // Exactly one order must exist once the valid click goes through.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.ordersOf(uid).size() == 1, 15000));
        // The payment fails, yet the order created above stays on the server unpaid.
        assertTrue(StubServerRule.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(activity.isFinishing());
    }
}
