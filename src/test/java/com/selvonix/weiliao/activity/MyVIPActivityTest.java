/*
 * Drives the VIP status screen against the server rule. orderVip logs a fresh account in and
 * places one VIP order through the purchase screen. Each test then builds MyVIPActivity and polls
 * with idleUntil until the asynchronous server reply has reached the views. In the first test the
 * order stays unpaid at first; it is then marked paid on the server, and pause followed by resume
 * makes the screen fetch again before the upgrade button and a privilege row are followed. In the
 * second test the order is paid before opening, and the logged-in account is switched while the
 * screen stays open. orderVip must run before setPaid, because setPaid takes the order it created.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServerRule;

/** My VIP page: not VIP while the order is unpaid; once the order is paid it shows VIP1 and the expiry; a privilege opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MyVIPActivityTest {

    /**
     * JUnit applies this rule around each test method, and the tests reach its server through
     * stub.server.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void vipShowsOnlyAfterPayment() throws Exception {
        // The order is left unpaid here, so the first load must show VIP0 and the 开通VIP会员 label.
        String uid = orderVip("13800000062", "会员人");

        ActivityController<MyVIPActivity> c = Robolectric.buildActivity(MyVIPActivity.class).setup();
        MyVIPActivity vip = c.get();
        TextView level = (TextView) vip.findViewById(R.id.current_level_text);
        TextView button = (TextView) vip.findViewById(R.id.upgrade_button);
        // The label changes only after the server reply is handled, so reading it at once could
        // race that reply. idleUntil runs the looper for up to 15000 ms until the condition holds.
        assertTrue(StubServerRule.idleUntil(() -> "开通VIP会员".contentEquals(button.getText()), 15000));
        assertEquals("VIP0", level.getText().toString());

        // Marks the single order, get(0), as paid on the server. Nothing on screen changes until
        // the activity fetches again.
        stub.server.setPaid(stub.server.ordersOf(uid).get(0));
        // The paid state shows only if the screen fetches again on resume, which this pause and
        // resume cycle triggers.
        c.pause().resume();
        assertTrue(StubServerRule.idleUntil(() -> "VIP1".contentEquals(level.getText()), 15000));
        assertEquals("升级年费会员", button.getText().toString());
        // Only the 到期 suffix is checked, because the expiry date itself comes from the server.
        assertTrue(((TextView) vip.findViewById(R.id.expire_time_text)).getText().toString().endsWith("到期"));

        button.performClick();
        assertEquals(OpenVIPActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // a privilege row opens its page, served by the stand-in; 开通VIP there opens the purchase
        ListView privileges = (ListView) vip.findViewById(R.id.list_privilege);
        // Waits for all three privilege rows. Clicking position 1 on an empty adapter would start
        // nothing, and getNextStartedActivity would return null.
        assertTrue(StubServerRule.idleUntil(() -> privileges.getAdapter().getCount() == 3, 15000));
        privileges.performItemClick(null, 1, 1);
        Intent next = shadowOf(vip).getNextStartedActivity();
        // The privilege page is built from the exact intent that the list started, so the URL it
        // loads is that intent's weburl extra.
        VIPPrivilegeActivity page = Robolectric.buildActivity(VIPPrivilegeActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("weburl"), shadowOf((WebView) page.findViewById(R.id.openvip_wb_content)).getLastLoadedUrl());
        // The shadow web view only records the URL. Opening the URL directly checks that the
        // server really serves the privilege page behind it.
        try (InputStream html = new URL(next.getStringExtra("weburl")).openStream()) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>VIP特权：相册扩容"));
        }
        // Taps the view that shows 开通VIP on the privilege page, which must start the purchase
        // screen.
        Touch.word(page, "开通VIP");
        assertEquals(OpenVIPActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelMarkGoesWhenTheShownAccountIsNoLongerVip() throws Exception {
        // The order is paid before the screen opens, so the first load already shows the level
        // panel.
        String uid = orderVip("13800000063", "会员人二");
        stub.server.setPaid(stub.server.ordersOf(uid).get(0));

        ActivityController<MyVIPActivity> c = Robolectric.buildActivity(MyVIPActivity.class).setup();
        MyVIPActivity vip = c.get();
        TextView button = (TextView) vip.findViewById(R.id.upgrade_button);
        View panel = vip.findViewById(R.id.level_panel_1);
        assertTrue(StubServerRule.idleUntil(() -> panel.getVisibility() == View.VISIBLE, 15000));

        // Switches the app's session to a second account while this screen stays open underneath.
        MissionNewActivityTest.login(stub, "13800000064", "普通人"); // another account, not VIP, on return
        // The resume makes the screen fetch the status of the account now logged in.
        c.pause().resume();
        assertTrue(StubServerRule.idleUntil(() -> "开通VIP会员".contentEquals(button.getText()), 15000));
        // GONE is required, not INVISIBLE, so the panel must leave the layout entirely.
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Logs a new account in and places its unpaid VIP order (the first offer, by Alipay); returns its uid. */
    private String orderVip(String mobile, String nick) throws Exception {
        // Returns the new account's uid, which the callers use to look up its orders on the
        // server.
        String uid = MissionNewActivityTest.login(stub, mobile, nick);
        OpenVIPActivity open = Robolectric.buildActivity(OpenVIPActivity.class).setup().get();
        ListView goods = (ListView) open.findViewById(R.id.open_vip_select_price);
        // Two offers are expected before choosing. Item 0 is the first offer.
        assertTrue(StubServerRule.idleUntil(() -> goods.getAdapter().getCount() == 2, 15000));
        goods.performItemClick(null, 0, 0);
        open.findViewById(R.id.alipay_layout).performClick();
        open.findViewById(R.id.pay_button).performClick();
        // The order is created asynchronously after pay_button is clicked, so this waits until the
        // server holds exactly one order for the uid.
        assertTrue(StubServerRule.idleUntil(() -> stub.server.ordersOf(uid).size() == 1, 15000));
        return uid;
    }
}
