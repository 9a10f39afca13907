package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Session;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServerRule;

/** Sending a gift to a friend from the chat: points are paid, the gift goes out as a chat message; a diamond gift without the diamonds offers a recharge. */
@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Opens the gift screen for friend, taps prop `item` and sends it; returns the screen. */
    static GiftActivity send(String friend, int item) throws Exception {
        GiftActivity activity = open(friend, item);
        give(ShadowDialog.getLatestDialog());
        return activity;
    }

    /** Opens the gift screen for friend and taps prop `item`: its dialog is the latest. */
    static GiftActivity open(String friend, int item) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)
                .putExtra("send_user_id", friend).putExtra("to_nick_name", "好友").putExtra("isChat", "isChat");
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.get_gift_gridview);
        TextView points = (TextView) activity.findViewById(R.id.tv_point);
        assertTrue(StubServerRule.idleUntil(() -> grid.getAdapter().getCount() == 3 && points.getText().length() > 0, 15000));
        String shown = ((TextView) grid.getAdapter().getView(item, null, grid).findViewById(R.id.tv_prop_price)).getText().toString();
        grid.performItemClick(null, item, item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the grid shows the figure and coin that one piece is charged in
        assertEquals("共" + shown, ((TextView) dialog.findViewById(R.id.gift_price)).getText().toString().replaceFirst("，.*", ""));
        return activity;
    }

    private static void give(Dialog dialog) {
        dialog.findViewById(R.id.give_gift).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void flowerIsSentToFriend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        stub.server.addUser("13800000056", "gift-pw", "送礼人");
        String friend = stub.server.addUser("13800000057", "pw", "好友");
        SharedPrefs.savePref(context, "username", "13800000056");
        SharedPrefs.savePref(context, "pwd", new AesCipher().encrypt("gift-pw"));
        Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("is_login_susess", "2")).setup();
        String uid = stub.server.uidOfMobile("13800000056");
        assertTrue(StubServerRule.idleUntil(() -> stub.server.online().contains(uid), 15000));

        LoggedInApp.onTop(GiftActivity.class); // a device always has a top task
        GiftActivity activity = open(friend, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = (TextView) dialog.findViewById(R.id.gift_num);
        // a finger on + and − changes the count; on the word beside the circle, it turns the barrage off
        Touch.view(dialog, dialog.findViewById(R.id.plus_num));
        assertEquals("2", count.getText().toString());
        Touch.view(dialog, dialog.findViewById(R.id.minus_num));
        assertEquals("1", count.getText().toString());
        Touch.word(dialog, "发布弹幕公告");
        assertFalse(activity.shouldRefresh);
        give(dialog);
        String paid = String.valueOf(Integer.parseInt(((TextView) activity.findViewById(R.id.tv_point)).getText().toString()) - 10);
        assertTrue(StubServerRule.idleUntil(activity::isFinishing, 15000));
        assertEquals(paid, ((TextView) activity.findViewById(R.id.tv_point)).getText().toString());
        assertEquals(paid, SharedPrefs.getString(context, "points"));
        // the gift goes into the chat with the friend (its pending copy in MyApp.msgList is gone once
        // the server's echo has come back)
        Session chat = null;
        for (Session s : MainActivity.instance.getSessionStore().queryAll()) {
            if (friend.equals(s.getsChatUserUid())) chat = s;
        }
        assertEquals("4", chat.getsMsgType());
    }

    @Test
    public void tooFewDiamondsAreRefusedWithARechargeOffer() throws Exception {
        MissionNewActivityTest.login(stub, "13800000058", "穷送礼人");
        String friend = stub.server.addUser("13800000059", "pw", "好友");
        GiftActivity activity = send(friend, 2); // 50 diamonds
        assertTrue(StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.balance_recharge) != null, 15000));
        assertFalse(activity.isFinishing());
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_point)).getText().toString());
    }
}
