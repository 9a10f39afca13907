package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServerRule;

/** My VIP page: not VIP while the order is unpaid; once the order is paid it shows VIP1 and the expiry. */
@RunWith(RobolectricTestRunner.class)
public class MyVIPActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void vipShowsOnlyAfterPayment() throws Exception {
        String uid = MissionNewActivityTest.login(stub, "13800000062", "会员人");
        OpenVIPActivity open = Robolectric.buildActivity(OpenVIPActivity.class).setup().get();
        ListView goods = (ListView) open.findViewById(R.id.open_vip_select_price);
        assertTrue(StubServerRule.idleUntil(() -> goods.getAdapter().getCount() == 2, 15000));
        goods.performItemClick(null, 0, 0);
        open.findViewById(R.id.alipay_layout).performClick();
        open.findViewById(R.id.pay_button).performClick();
        assertTrue(StubServerRule.idleUntil(() -> stub.server.ordersOf(uid).size() == 1, 15000));

        ActivityController<MyVIPActivity> c = Robolectric.buildActivity(MyVIPActivity.class).setup();
        MyVIPActivity vip = c.get();
        TextView level = (TextView) vip.findViewById(R.id.current_level_text);
        TextView button = (TextView) vip.findViewById(R.id.upgrade_button);
        assertTrue(StubServerRule.idleUntil(() -> "开通VIP会员".contentEquals(button.getText()), 15000));
        assertEquals("VIP0", level.getText().toString());

        stub.server.setPaid(stub.server.ordersOf(uid).get(0));
        c.pause().resume();
        assertTrue(StubServerRule.idleUntil(() -> "VIP1".contentEquals(level.getText()), 15000));
        assertEquals("升级年费会员", button.getText().toString());
        assertTrue(((TextView) vip.findViewById(R.id.expire_time_text)).getText().toString().endsWith("到期"));

        button.performClick();
        assertEquals(OpenVIPActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }
}
