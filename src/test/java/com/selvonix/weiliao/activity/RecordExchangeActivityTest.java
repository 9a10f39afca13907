/*
 * Creates one gift exchange through GIftMallActivityTest.exchange and keeps the gift id it
 * returns. It then opens the exchange record and waits for the first laid-out row. That row must
 * show "审核中" and "话费充值卡", and tapping it must open GoodsDetailsActivity with the same id.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServerRule;

/** The exchange record lists my exchange with its review state, and a row opens its details. */
@RunWith(RobolectricTestRunner.class)
public class RecordExchangeActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void exchangeIsListedUnderReview() throws Exception {
        String convertId = GIftMallActivityTest.exchange(stub, 100).getStringExtra("giftid");
        RecordExchangeActivity activity = Robolectric.buildActivity(RecordExchangeActivity.class).setup().get();
        ListView days = (ListView) activity.findViewById(R.id.record_list);
        // A one-element array lets the lambda hand back the view it found, because a lambda may
        // only capture effectively final locals.
        View[] status = new View[1];
        // getChildCount counts rows that are laid out, so this waits until the row is really on
        // screen, not just in the adapter.
        assertTrue(StubServerRule.idleUntil(() -> days.getChildCount() > 0
                && (status[0] = days.getChildAt(0).findViewById(R.id.status_textview)) != null, 15000));
        assertEquals("审核中", ((TextView) status[0]).getText().toString());
        assertEquals("话费充值卡", ((TextView) days.getChildAt(0).findViewById(R.id.item_name_textview)).getText().toString());

        days.getChildAt(0).findViewById(R.id.click_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen must get the id that the exchange produced.
        assertEquals(convertId, next.getStringExtra("giftid"));
    }
}
