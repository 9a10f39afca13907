/*
 * Drives the payout account screens as a user would. The first test seeds an old account on the
 * stub server with a direct POST, reaches the activity screen from the profile tab and then the
 * account form. There it types a too-short phone number to get the tip, fills every field,
 * confirms and reads the stored record back from the server. The other tests check that each row
 * opens its screen, that a pasted word counts as an edit when leaving, and that 提交 in the confirm
 * dialog closes it. Typing goes through type(), which sends real key events instead of setting
 * text.
 */
package com.selvonix.weiliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selvonix.weiliao.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServerRule;

/** 我的 → 活动 → 活动账户信息: the saved payout account is shown, typed over key by key, confirmed and stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void editPayoutAccount() throws Exception {
        // start returns the main screen already logged in, and the uid and token are then read
        // from the server for the direct POSTs.
        MainActivity main = LoggedInApp.start(stub, "13800000151", "pw-a", "阿甲");
        String uid = stub.server.uidOfMobile("13800000151");
        String token = stub.server.tokenOf(uid);
        // Seeding the record first lets the form be checked for the old address before it is typed
        // over.
        AccountTestSupport.post("v1/activity/modify-account-message", "user_id", uid, "auth_key", token, "alipay_account", "old@pay.example", "payee", "阿甲");

        main.findViewById(R.id.tab_profile_layout).performClick();
        main.profileFragment.getView().findViewById(R.id.ll_banner).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), open.getComponent().getClassName());
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class, open).setup().get();
        assertEquals("阿甲", ((TextView) active.findViewById(R.id.user_nick_name)).getText().toString());
        active.findViewById(R.id.apply_account_layout).performClick();
        // The start may follow background work, so the test idles. peek leaves the intent queued
        // so the next line can take it.
        assertTrue("no account screen", StubServerRule.idleUntil(() -> shadowOf(active).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(active).getNextStartedActivity();
        assertEquals(ActiveInfoActivity.class.getName(), next.getComponent().getClassName());

        ActiveInfoActivity info = Robolectric.buildActivity(ActiveInfoActivity.class, next).setup().get();
        assertEquals("old@pay.example", ((TextView) info.findViewById(R.id.account_edit_alipay_number)).getText().toString());
        // A three-digit contact number must bring up the contact-number tip instead of going
        // further.
        type(info, R.id.account_edit_cell_number, "123");
        Touch.word(info, "提交");
        assertEquals("联系电话信息错误,请填写正确的联系电话信息.", AccountTestSupport.tipText());

        type(info, R.id.account_edit_alipay_number, "new@pay.example");
        type(info, R.id.account_edit_name, "A Jia");
        type(info, R.id.account_edit_consignee, "A Yi");
        type(info, R.id.account_edit_address, "8 Park Road");
        type(info, R.id.account_edit_cell_number, "13800000151");
        Touch.word(info, "提交");
        // The confirm dialog repeats what was typed, and two of its fields are checked before
        // confirming.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("new@pay.example", ((TextView) confirm.findViewById(R.id.confirm_alipay)).getText().toString());
        assertEquals("8 Park Road", ((TextView) confirm.findViewById(R.id.confirm_address)).getText().toString());
        Touch.word(confirm, "提交");
        // The form finishing is taken as the sign that the save has come back, and the record is
        // then fetched straight from the server.
        assertTrue("not saved", StubServerRule.idleUntil(info::isFinishing, 15000));
        JSONObject saved = new JSONObject(AccountTestSupport.post("v1/activity/get-account-message", "user_id", uid, "auth_key", token)).getJSONObject("data");
        assertEquals("new@pay.example", saved.getString("alipay_account"));
        assertEquals("A Jia", saved.getString("payee"));
        assertEquals("A Yi", saved.getString("consignee"));
        assertEquals("13800000151", saved.getString("contact_number"));
    }

    /** A finger on the field, then the keyboard: its text deleted key by key and the new text typed key by key. */
    private static void type(Activity screen, int field, String text) {
        TextView view = screen.findViewById(field);
        Touch.view(screen, view);
        List<KeyEvent> keys = new ArrayList<>();
        keys.add(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END));
        // The count is taken before any key is sent, from the text the field holds at that moment.
        for (int i = view.length(); i > 0; i--) {
            keys.add(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            keys.add(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        // The virtual keyboard map turns the text into the key events a real keyboard would send,
        // so the typed strings here are plain keyboard characters.
        keys.addAll(Arrays.asList(KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())));
        for (KeyEvent key : keys) screen.dispatchKeyEvent(key);
        // The check makes a swallowed key fail at this field instead of later at the server read.
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        LoggedInApp.prefs(stub, "13800000152", "pw-a", "阿乙");
        // Here the activity screen is built directly, with no intent, rather than reached from the
        // profile tab.
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        // rows and screens pair up by index, so the i-th row must open the i-th screen.
        int[] rows = {R.id.user_option_complete, R.id.user_option_not_complete, R.id.cancel_layout};
        Class<?>[] screens = {RecommendMoneyActivity.class, PresentRecordActivity.class, MyEarningActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(active.findViewById(rows[i]).isShown());
            active.findViewById(rows[i]).performClick();
            assertTrue(StubServerRule.idleUntil(() -> shadowOf(active).peekNextStartedActivity() != null, 15000));
            // getNextStartedActivity takes the intent off the queue, so the next row's peek sees
            // only its own start.
            assertEquals(screens[i].getName(), shadowOf(active).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A word pasted into an empty field is an edit too: back asks to save it instead of leaving without it. */
    @Test
    public void pastedTextAsksToSaveOnBack() throws Exception {
        LoggedInApp.prefs(stub, "13800000153", "pw-a", "阿丙");
        // The form starts from this JSON passed under the extra key the screen reads, in the
        // server's status/data shape.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActiveInfoActivity.class)
                .putExtra("activie_info", "{\"status\":\"200\",\"data\":{\"alipay_account\":\"a@pay.example\",\"payee\":\"阿丙\"}}");
        ActiveInfoActivity info = Robolectric.buildActivity(ActiveInfoActivity.class, open).setup().get();
        TextView address = info.findViewById(R.id.account_edit_address);
        Touch.view(info, address);
        ((ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", "8 Park Road"));
        // The paste goes through the text view's context-menu action, as a long-press menu would,
        // rather than through setText.
        assertTrue(address.onTextContextMenuItem(android.R.id.paste));
        assertEquals("8 Park Road", address.getText().toString());

        info.onBackPressed();
        // Idling lets a dialog posted by the back press show before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A screen still running and showing the save question means back was held for the dialog
        // instead of leaving.
        assertTrue("left without asking", !info.isFinishing());
        assertEquals("保存帐户信息？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_dialog_content)).getText().toString());
    }

    /** 提交 in the confirm dialog closes it: the dialog cannot be cancelled, so it would stay up and take more taps. */
    @Test
    public void confirmSubmitClosesTheDialog() throws Exception {
        LoggedInApp.prefs(stub, "13800000154", "pw-a", "阿丁");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActiveInfoActivity.class)
                .putExtra("activie_info", "{\"status\":\"200\",\"data\":{\"alipay_account\":\"d@pay.example\",\"payee\":\"阿丁\",\"contact_number\":\"13800000154\"}}");
        ActiveInfoActivity info = Robolectric.buildActivity(ActiveInfoActivity.class, open).setup().get();
        Touch.word(info, "提交");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("d@pay.example", ((TextView) confirm.findViewById(R.id.confirm_alipay)).getText().toString());
        Touch.word(confirm, "提交");
        assertTrue("confirm dialog still open", !confirm.isShowing());
    }
}
